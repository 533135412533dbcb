/*
 * Reads user groups: all of them, or those with the listed ids.
 */
package com.lc.ibps.org.party.repository;

import com.lc.ibps.org.party.persistence.entity.PartyGroupPo;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class PartyGroupRepository {

	private static final BeanPropertyRowMapper<PartyGroupPo> MAPPER = new BeanPropertyRowMapper<>(PartyGroupPo.class);

	@Resource
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	public List<PartyGroupPo> findAll() {
		// No parameters are bound, so the underlying plain JdbcTemplate runs the query directly.
		return namedParameterJdbcTemplate.getJdbcTemplate().query("select id, name from party_group", MAPPER);
	}

	public List<PartyGroupPo> findByIds(List<String> ids) {
		// Map.of rejects a null ids list with a NullPointerException; the list is expanded into
		// the IN clause.
		return namedParameterJdbcTemplate.query("select id, name from party_group where id in (:ids)", Map.of("ids", ids), MAPPER);
	}
}
