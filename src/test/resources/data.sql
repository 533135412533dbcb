insert into party_group values ('g1', '管理组'), ('g2', '开发组'), ('g3', '测试组');
insert into party_user_group values ('u1', 'g1'), ('u1', 'g2');
insert into party_entity values ('0', '根组织', 'org', null, null), ('a', '总部', 'org', '0', 'a.'), ('a1', '研发部', 'org', 'a', 'a.a1.'),
	('a2', '市场部', 'org', 'a', 'a.a2.'), ('b', '分部', 'org', '0', 'b.'), ('p1', '经理', 'position', 'a', 'a.p1.');
insert into party_attr values ('a', 'city', 'sh'), ('a1', 'city', 'sh'), ('a1', 'level', '1'), ('b', 'city', 'bj');
insert into party_employee values ('e1', '张三', 'a');
