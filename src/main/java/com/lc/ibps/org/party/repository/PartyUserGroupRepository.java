/*
 * Lists the group memberships of one user.
 */
package com.lc.ibps.org.party.repository;

import com.lc.ibps.org.party.persistence.entity.PartyUserGroupPo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class PartyUserGroupRepository {

	@Resource
	private JdbcTemplate jdbcTemplate;

	public List<PartyUserGroupPo> findByUserId(String userId) {
		// Returns one entry per membership row; a user with none, or a null id, which never
		// compares equal in SQL, gives an empty list.
		return jdbcTemplate.query("select group_id from party_user_group where user_id = ?",
				new BeanPropertyRowMapper<>(PartyUserGroupPo.class), userId);
	}
}
