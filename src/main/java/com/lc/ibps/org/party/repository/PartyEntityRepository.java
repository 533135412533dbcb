/*
 * Queries parties of one type, either as tree nodes or as id-name pairs. The tree queries share
 * the TREE prefix, which ends in "and " so that each query appends its own condition. They sort by
 * path, so an ancestor, whose path is a prefix of its descendants' paths, comes before them.
 */
package com.lc.ibps.org.party.repository;

import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityTreePo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

/** Parties of every type in one table; the org tree's root is the row with a null parent_id. */
@Repository
public class PartyEntityRepository {

	private static final String TREE = "select id, name, parent_id, path from party_entity e where party_type = :type and ";

	/**
	 * Fills parentId from parent_id by matching underscores to camel case.
	 */
	private static final BeanPropertyRowMapper<PartyEntityTreePo> TREE_MAPPER = new BeanPropertyRowMapper<>(PartyEntityTreePo.class);

	private static final BeanPropertyRowMapper<PartyEntityPo> MAPPER = new BeanPropertyRowMapper<>(PartyEntityPo.class);

	@Resource
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	/** Below "0" lies every row but the root; below another id, every row whose path starts with its path. */
	public List<PartyEntityTreePo> findTreeByTypePid(String type, String pid, boolean includeRoot, boolean includeSelf, boolean includeSub) {
		// Each flag switches on one OR branch: the root row, the party itself, or its descendants,
		// which leave out the party by id. Example: pid "a" with self and sub set yields a and
		// every row under it. An unknown pid other than "0" makes the path subquery null, so no
		// descendant matches.
		return namedParameterJdbcTemplate.query(TREE + "((:root and parent_id is null) or (:self and id = :pid) or (:sub and id <> :pid"
				+ " and (:pid = '0' and parent_id is not null or path like (select p.path from party_entity p where p.id = :pid) || '%')))"
				+ " order by path", new MapSqlParameterSource("type", type).addValue("pid", pid).addValue("root", includeRoot)
						.addValue("self", includeSelf).addValue("sub", includeSub), TREE_MAPPER);
	}

	public List<PartyEntityTreePo> findTreeByIds(List<String> ids, String type, boolean includeRoot) {
		// Returns only the listed rows, plus the root if includeRoot is set; no descendants are
		// added.
		return namedParameterJdbcTemplate.query(TREE + "(id in (:ids) or (:root and parent_id is null)) order by path",
				new MapSqlParameterSource("type", type).addValue("ids", ids).addValue("root", includeRoot), TREE_MAPPER);
	}

	public List<PartyEntityTreePo> findByPath(List<String> ids, String type) {
		// A listed row's path is a prefix of itself, so the listed rows come back too; EXISTS
		// yields each row once, even where listed subtrees overlap.
		return namedParameterJdbcTemplate.query(TREE + "exists (select 1 from party_entity p where p.id in (:ids) and e.path like p.path || '%') order by path",
				new MapSqlParameterSource("type", type).addValue("ids", ids), TREE_MAPPER);
	}

	public List<PartyEntityPo> findByPartyType(String type) {
		return namedParameterJdbcTemplate.query("select id, name from party_entity where party_type = :type", new MapSqlParameterSource("type", type), MAPPER);
	}

	public List<PartyEntityPo> findByAttrKeyValue(String key, String value, String type) {
		return namedParameterJdbcTemplate.query("select e.id, e.name from party_entity e join party_attr a on a.entity_id = e.id"
				+ " where e.party_type = :type and a.attr_key = :key and a.attr_value = :value",
				new MapSqlParameterSource("type", type).addValue("key", key).addValue("value", value), MAPPER);
	}
}
