/*
 * Serves the organization selector by building lists of org tree nodes for three scopes: the whole
 * tree or a subtree, the caller's own org, and orgs named by id. Every endpoint follows the same
 * path. QA^-prefixed request parameters are first turned into a set of matching entity ids by
 * findByAttrKeyValueJson. Nodes are then fetched from PartyEntityRepository and cut down to those
 * ids by filterByIds. Finally, unique removes nodes that share an id. If the attribute lookup does
 * not yield a JSON array, an endpoint returns at once without setting any data. Exceptions become
 * an ERROR_ORG error result.
 */
package com.lc.ibps.selector.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.cloud.utils.RequestUtil;
import com.lc.ibps.org.party.builder.PartyParamsValidator;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityTreePo;
import com.lc.ibps.org.party.repository.PartyEmployeeRepository;
import com.lc.ibps.org.party.repository.PartyEntityRepository;
import com.lc.ibps.org.party.repository.PartyOrgRepository;
import com.lc.ibps.selector.api.ISelector4OrgService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestBody;

@Api(tags = "选择器-组织相关", value = "选择器-组织相关")
@Service
public class Selector4OrgProvider extends GenericProvider implements ISelector4OrgService {

	@Resource
	private PartyEntityRepository partyEntityRepository;// 统一关系表

	@Resource
	private PartyOrgRepository partyOrgRepository;// 组织

	@Resource
	private PartyEmployeeRepository partyEmployeeRepository;//员工

	@ApiOperation(value = "获取所有组织树", notes = "获取所有组织树")
	public APIResult<List<PartyEntityTreePo>> findTreeDataByAll( @ApiParam(name="request",value="传入查询请求json字符串",required=true) @RequestBody(required=true)APIRequest request) {
		APIResult<List<PartyEntityTreePo>> result = new APIResult<List<PartyEntityTreePo>>();
		try {
			String orgId =RequestUtil.getString(request, "orgId");
			// Keys starting with QA^ are attribute filters. A non-empty map switches on id
			// filtering, and ids stays null when there are none.
			Map<String, Object> attrParams =RequestUtil.getMapByPrefix(request, "QA^");
			List<String> ids = null;
			if (BeanUtils.isNotEmpty(attrParams)){
				String data = findByAttrKeyValueJson(attrParams,PartyType.ORG.getValue());
				// Here the result is returned without data or message, which differs from an empty
				// filtered tree.
				if(JacksonUtil.isNotJsonArray(data)){
					return  result;
				}
				ids =JacksonUtil.getDTOList(data,String.class);
			}
			List<PartyEntityTreePo> groupTreeList;
			// A blank orgId is still passed as the parent id, with a different flag combination
			// from the non-blank case.
			if (StringUtil.isBlank(orgId)) {
				groupTreeList = partyEntityRepository.findTreeByTypePid(PartyType.ORG.getValue(), orgId, true, false, false);
			}else {
				groupTreeList = partyEntityRepository.findTreeByTypePid(PartyType.ORG.getValue(), orgId, false, false, true);
			}
			// The order matters: filterByIds may reparent nodes to "0" first, and unique then
			// removes repeated ids.
			List<PartyEntityTreePo> treeData =filterByIds(ids,groupTreeList);
			result.setData(unique(treeData));
		} catch (Exception e) {
			this.setExceptionResult(result, StateEnum.ERROR_ORG.getCode(), StateEnum.ERROR_ORG.getText(), e);
		}
		return result;
	}


	@ApiOperation(value = "获取所在组织组织树", notes = "获取所在组织组织树")
	public APIResult<List<PartyEntityTreePo>> findTreeDataByCurrentOrg(@ApiParam(name="request",value="传入查询请求json字符串",required=true) @RequestBody(required=true)  APIRequest request) {
		APIResult<List<PartyEntityTreePo>> result = new APIResult<List<PartyEntityTreePo>>();
		try {
			String orgId =RequestUtil.getString(request, "orgId");
			List<PartyEntityTreePo> groupTreeList = new ArrayList<PartyEntityTreePo>();
			// Missing includeSub defaults to "false", so subordinate orgs are only included when
			// asked for.
			String includeSub = RequestUtil.getString(request, "includeSub", "false");
			Map<String, Object> attrParams =RequestUtil.getMapByPrefix(request, "QA^");
			List<String> ids = null;
			if (BeanUtils.isNotEmpty(attrParams)){
				String data = findByAttrKeyValueJson(attrParams,PartyType.ORG.getValue());
				if(JacksonUtil.isNotJsonArray(data)){
					return  result;
				}
				ids =JacksonUtil.getDTOList(data,String.class);
			}
			// Only a super user may pick the starting org. Blank, the literal root "0" and any
			// other id each get their own flag combination.
			if (ContextUtil.isSuper()) {
				if (StringUtil.isBlank(orgId)) {
					groupTreeList = partyEntityRepository.findTreeByTypePid(PartyType.ORG.getValue(), orgId, true, false, false);
				} else if("0".equals(orgId)){
					groupTreeList=partyEntityRepository.findTreeByTypePid(PartyType.ORG.getValue(),orgId,false,false,true);
				}else {
					groupTreeList=partyEntityRepository.findTreeByTypePid(PartyType.ORG.getValue(),orgId,false,true,true);
		        }
		    }else {
			   //非系统管理员的情况下，查询所属主岗
			   String userId = ContextUtil.getCurrentUserId();
			   // For other users, any request orgId is ignored and replaced by the employee's
			   // group id. If there is no employee or no group id, groupTreeList stays empty and
			   // the response is an empty list.
			   PartyEmployeePo partyEmployee = partyEmployeeRepository.get(userId);
			   if (BeanUtils.isNotEmpty(partyEmployee) && StringUtil.isNotBlank(partyEmployee.getGroupID())) {
					 orgId = partyEmployee.getGroupID();
					 // Boolean.valueOf is true only for "true" in any letter case, so values like
					 // "yes" or "1" count as false.
					 if (!Boolean.valueOf(includeSub)) {
					   groupTreeList = partyEntityRepository.findTreeByTypePid(PartyType.ORG.getValue(), orgId, true, true, false);
				     } else {
					   groupTreeList = partyEntityRepository.findTreeByTypePid(PartyType.ORG.getValue(), orgId, true, true, true);
				    }
			    }
		    }
			List<PartyEntityTreePo> treeData =filterByIds(ids,groupTreeList);
			result.setData(unique(treeData));
		} catch (Exception e) {
			this.setExceptionResult(result, StateEnum.ERROR_ORG.getCode(), StateEnum.ERROR_ORG.getText(), e);
		}
		return result;
	}

	@ApiOperation(value = "获取指定组织组织树", notes = "获取指定组织组织树")
	public APIResult<List<PartyEntityTreePo>> findTreeDataByOrg(@ApiParam(name="request",value="传入查询请求json字符串",required=true) @RequestBody(required=true) APIRequest request) {
		APIResult<List<PartyEntityTreePo>> result = new APIResult<List<PartyEntityTreePo>>();
		try {
			List<PartyEntityTreePo> groupTreeList = new ArrayList<PartyEntityTreePo>();
			String includeSub = RequestUtil.getString(request, "includeSub", "false");
			Map<String, Object> attrParams =RequestUtil.getMapByPrefix(request, "QA^");
			List<String> ids = null;
			if (BeanUtils.isNotEmpty(attrParams)){
				String data = findByAttrKeyValueJson(attrParams,PartyType.ORG.getValue());
				if(JacksonUtil.isNotJsonArray(data)){
					return  result;
				}
				ids =JacksonUtil.getDTOList(data,String.class);
			}
			String partyId = RequestUtil.getString(request, "partyId");
			if (StringUtil.isNotBlank(partyId)) {
				// A blank includeSub is treated as true here, unlike the "false" default used when
				// the value is missing.
				if (StringUtil.isBlank(includeSub)) {
					includeSub = "true";
				}
				List<String> partyIdList = Arrays.asList(partyId.split(","));
				// Without subordinates, only the listed orgs are fetched and then flattened under
				// the root.
				if (!Boolean.valueOf(includeSub)) {
					groupTreeList = partyEntityRepository.findTreeByIds(partyIdList, PartyType.ORG.getValue(), true);
					for (PartyEntityTreePo partyEntityTreePo : groupTreeList) {
						//除根节点外，parentId都设为0
						if(partyEntityTreePo.getId().equals("0")){
							continue;
						}
						// Each other node becomes a direct child of the root, and its path is
						// rebuilt from its own id alone: id "12" gets parentId "0" and path "12.".
						partyEntityTreePo.setParentId("0");
						//设置path
						partyEntityTreePo.setPath(partyEntityTreePo.getId() + ".");
					}
				} else {
					// With subordinates, the listed orgs are expanded through findByPath, and
					// their stored parent links and paths are kept.
					groupTreeList =partyEntityRepository.findByPath(partyIdList, PartyType.ORG.getValue());
				}
			}
			List<PartyEntityTreePo> treeData =filterByIds(ids,groupTreeList);
			result.setData(unique(treeData));
		} catch (Exception e) {
			this.setExceptionResult(result, StateEnum.ERROR_ORG.getCode(), StateEnum.ERROR_ORG.getText(), e);
		}
		return result;
	}
	/**
	 * Starts with the ids of every entity of the party type and shrinks that set for each
	 * non-empty comma-separated value of each map entry. A match needs every value of every key,
	 * an AND across all of them. For {color: "red,blue"}, only ids that match both red and blue
	 * remain. If every value is empty, all ids of the type are returned. The result is a JSON
	 * array string of ids, which callers parse back into a list.
	 */
	public String findByAttrKeyValueJson(Map<String, Object> map, String partyType) {
		PartyParamsValidator.paramValidateObject(map, "参数为空");
		List<String> entitys = getIds(partyEntityRepository.findByPartyType(partyType));
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			// Each map value is cast to String before splitting, so a value of another type throws
			// here.
			for (String value : ((String)entry.getValue()).split(",")) {
				if(StringUtils.isNotEmpty(value)){
					// retainAll keeps the starting order from findByPartyType and drops every id
					// absent from this attribute's matches.
					entitys.retainAll(getIds(partyEntityRepository.findByAttrKeyValue(entry.getKey(), value, partyType)));
				}
			}
		}
		return JacksonUtil.toJsonString(entitys);
	}

	/**
	 * Returns a new, modifiable list in input order, because findByAttrKeyValueJson shrinks it in
	 * place with retainAll.
	 */
	private List<String> getIds(List<PartyEntityPo> list) {
		List<String> ids = new ArrayList<String>(list.size());
		for (PartyEntityPo po : list) {
			ids.add(po.getId());
		}
		return ids;
	}

	/**
	 * Removes nodes with repeated ids while keeping first-seen order. A later duplicate replaces
	 * the earlier object but keeps its position, so [A(first), B, A(second)] becomes [A(second),
	 * B].
	 */
	private List<PartyEntityTreePo> unique(List<PartyEntityTreePo> result){
		Map<String,PartyEntityTreePo> map =new LinkedHashMap<>();
		for (PartyEntityTreePo partyEntityTreePo : result) {
			map.put(partyEntityTreePo.getId(),partyEntityTreePo);
        }
		return new ArrayList<>(map.values());

	}

	/**
	 * A null ids list means no filter, and the same list object is returned. Otherwise, even when
	 * empty, it keeps nodes whose id is listed plus nodes with a null parentId. It then sets every kept
	 * non-root node's parentId to "0", so a match whose ancestors were dropped still hangs
	 * directly under the root. This changes the passed-in nodes.
	 */
	private List<PartyEntityTreePo> filterByIds(List<String> ids,List<PartyEntityTreePo> partyEntityList){
		List<PartyEntityTreePo> result=new ArrayList<>();
		if(ids != null) {
			for (PartyEntityTreePo partyEntityPo : partyEntityList) {
				// Nodes with a null parentId are always kept, even if they are not in ids, so the
				// top of the tree survives filtering.
				if (ids.contains(partyEntityPo.getId()) || partyEntityPo.getParentId()==null) {
					result.add(partyEntityPo);
				}
			}
			for (PartyEntityTreePo partyEntityPo : result) {
				if (partyEntityPo.getParentId() == null) {
					continue;
				}
				partyEntityPo.setParentId("0");
			}
		}else{
			result=partyEntityList;
		}
		return result;
	}

}
