/*
 * Org selector endpoints under /selector/org, returning org tree nodes in an APIResult body.
 */
package com.lc.ibps.selector.api;

import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.party.persistence.entity.PartyEntityTreePo;

import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@ResponseBody
@RequestMapping("/selector/org")
public interface ISelector4OrgService {

	@RequestMapping("/findTreeDataByAll")
	APIResult<List<PartyEntityTreePo>> findTreeDataByAll(APIRequest request);

	@RequestMapping("/findTreeDataByCurrentOrg")
	APIResult<List<PartyEntityTreePo>> findTreeDataByCurrentOrg(APIRequest request);

	@RequestMapping("/findTreeDataByOrg")
	APIResult<List<PartyEntityTreePo>> findTreeDataByOrg(APIRequest request);

	/**
	 * Not mapped to a path; returns, as a JSON array, the ids that the attribute pairs select for
	 * the party type. The test expects ["a1"] for city sh with level 1, and an
	 * IllegalArgumentException for an empty map.
	 */
	String findByAttrKeyValueJson(Map<String, Object> map, String partyType);
}
