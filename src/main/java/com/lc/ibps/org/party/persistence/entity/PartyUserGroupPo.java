/*
 * Membership row holding the group a user belongs to.
 */
package com.lc.ibps.org.party.persistence.entity;

public class PartyUserGroupPo {

	private String groupId;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
