create table if not exists party_group(id varchar(64) primary key, name varchar(128));
create table if not exists party_user_group(user_id varchar(64), group_id varchar(64));
create table if not exists party_entity(id varchar(64) primary key, name varchar(128), party_type varchar(32), parent_id varchar(64), path varchar(512));
create table if not exists party_attr(entity_id varchar(64), attr_key varchar(64), attr_value varchar(256));
create table if not exists party_employee(id varchar(64) primary key, name varchar(128), group_id varchar(64));
