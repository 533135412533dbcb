/*
 * Group selector endpoints under /selector/group, each answering with an APIResult body; no HTTP
 * method is restricted.
 */
package com.lc.ibps.selector.api;

import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.party.persistence.entity.PartyGroupTreePo;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@ResponseBody
@RequestMapping("/selector/group")
public interface ISelector4GroupService {

	@RequestMapping("/findTreeDataByAll")
	APIResult<List<PartyGroupTreePo>> findTreeDataByAll();

	@RequestMapping("/findTreeDataByCurrentGroup")
	APIResult<List<PartyGroupTreePo>> findTreeDataByCurrentGroup();

	/**
	 * partyId lists group ids separated by commas, for example "g1,g3"; without it, the result
	 * carries the ERROR_GROUP state.
	 */
	@RequestMapping("/findTreeDataByGroup")
	APIResult<List<PartyGroupTreePo>> findTreeDataByGroup(APIRequest request);
}
