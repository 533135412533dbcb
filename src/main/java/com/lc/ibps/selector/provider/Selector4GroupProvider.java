/*
 * Turns stored user groups into tree nodes for the group selector, in three scopes: every group,
 * the groups the signed-in user belongs to, and groups named by id in the request. Each method
 * loads PartyGroupPo rows from PartyGroupRepository, passes them to
 * PartyGroupTreeBuilder.buildTree, copies the nodes into a fresh list and wraps that list in an
 * APIResult with a localized message. Any exception raised while loading or building is caught and
 * becomes an error result with the ERROR_GROUP code and text. Nothing is thrown to the caller.
 */
package com.lc.ibps.selector.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.I18nUtil;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.cloud.utils.RequestUtil;
import com.lc.ibps.org.party.builder.PartyGroupTreeBuilder;
import com.lc.ibps.org.party.persistence.entity.PartyGroupPo;
import com.lc.ibps.org.party.persistence.entity.PartyGroupTreePo;
import com.lc.ibps.org.party.persistence.entity.PartyUserGroupPo;
import com.lc.ibps.org.party.repository.PartyGroupRepository;
import com.lc.ibps.org.party.repository.PartyUserGroupRepository;
import com.lc.ibps.selector.api.ISelector4GroupService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestBody;

@Api(tags = "选择器-用户组相关", value = "选择器-用户组相关")
@Service
public class Selector4GroupProvider extends GenericProvider implements ISelector4GroupService {

    @Resource
    private PartyGroupRepository partyGroupRepository;

    @Resource
    private PartyUserGroupRepository partyUserGroupRepository;

    @ApiOperation(value = "查询所有用户组信息", notes = "查询所有用户组信息")
    public APIResult<List<PartyGroupTreePo>> findTreeDataByAll() {
        APIResult<List<PartyGroupTreePo>> result = new APIResult<>();
        try {
            // On success the data is always this fresh list, so an empty tree still reaches the
            // caller as an empty list.
            List<PartyGroupTreePo> groupTreePoList = new ArrayList<PartyGroupTreePo>();
            // Loads every group with no filtering; the tree's shape comes from how buildTree links
            // the rows.
            List<PartyGroupPo> groupPoList = this.partyGroupRepository.findAll();
            List<PartyGroupTreePo> gt = PartyGroupTreeBuilder.buildTree(groupPoList);
            // Nodes are copied only when the builder returned some; otherwise the empty list
            // created above is returned as is.
            if (BeanUtils.isNotEmpty(gt)) {
                groupTreePoList.addAll(gt);
            }
            result.setData(groupTreePoList);
            // All three methods use the same message key, so the message does not show which scope
            // was queried.
            result.setMessage(I18nUtil.getMessage("com.lc.ibps.org.provider.PartyGroupProvider.findTreeData"));
        } catch (Exception e) {
            // Repository, builder and context failures all end here instead of propagating out of
            // the provider.
            this.setExceptionResult(result, StateEnum.ERROR_GROUP.getCode(), StateEnum.ERROR_GROUP.getText(), e);
        }
        return result;
    }

    @ApiOperation(value = "查询所在用户组信息", notes = "查询所在用户组信息")
    public APIResult<List<PartyGroupTreePo>> findTreeDataByCurrentGroup() {
        APIResult<List<PartyGroupTreePo>> result = new APIResult<>();
        try {
            List<PartyGroupTreePo> groupTreePoList = new ArrayList<PartyGroupTreePo>();
            List<PartyGroupPo> groupPoList = new ArrayList<PartyGroupPo>();
            // Memberships link the current user to group ids; only those ids are kept, and the
            // groups are then loaded in one findByIds call.
            String userId = ContextUtil.getCurrentUserId();
            List<PartyUserGroupPo> ugPoList = partyUserGroupRepository.findByUserId(userId);
            // With no memberships, groupPoList stays the empty list created above and is still
            // passed to buildTree.
            if (BeanUtils.isNotEmpty(ugPoList)) {
                List<String> idsList = new ArrayList<String>();
                for (PartyUserGroupPo ugPo : ugPoList) {
                    // Ids are added in membership order with no de-duplication; findByIds receives
                    // them exactly as listed.
                    idsList.add(ugPo.getGroupId());
                }
                groupPoList = partyGroupRepository.findByIds(idsList);
            }
            List<PartyGroupTreePo> gt = PartyGroupTreeBuilder.buildTree(groupPoList);
            if (BeanUtils.isNotEmpty(gt)) {
                groupTreePoList.addAll(gt);
            }
            result.setData(groupTreePoList);
            result.setMessage(I18nUtil.getMessage("com.lc.ibps.org.provider.PartyGroupProvider.findTreeData"));
        } catch (Exception e) {
            this.setExceptionResult(result, StateEnum.ERROR_GROUP.getCode(), StateEnum.ERROR_GROUP.getText(), e);
        }
        return result;
    }

    @ApiOperation(value = "查询指定用户组信息", notes = "查询指定用户组信息")
    public APIResult<List<PartyGroupTreePo>> findTreeDataByGroup(
            @ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
        APIResult<List<PartyGroupTreePo>> result = new APIResult<>();
        try {
            String partyId = RequestUtil.getString(request, "partyId");
            List<PartyGroupTreePo> groupTreePoList = new ArrayList<PartyGroupTreePo>();
            // partyId is a comma-separated id list, so "g1,g2" becomes ["g1","g2"]. String.split
            // drops trailing empty pieces, so "g1,g2," gives the same two ids. A null partyId
            // throws here and ends in the error result.
            List<String> partyIdList = Arrays.asList(partyId.split(","));
            List<PartyGroupPo> groupPoList = partyGroupRepository.findByIds(partyIdList);
            List<PartyGroupTreePo> gt = PartyGroupTreeBuilder.buildTree(groupPoList);
            if (BeanUtils.isNotEmpty(gt)) {
                groupTreePoList.addAll(gt);
            }
            result.setData(groupTreePoList);
            result.setMessage(I18nUtil.getMessage("com.lc.ibps.org.provider.PartyGroupProvider.findTreeData"));
        } catch (Exception e) {
            this.setExceptionResult(result, StateEnum.ERROR_GROUP.getCode(), StateEnum.ERROR_GROUP.getText(), e);
        }
        return result;
    }
}
