/*
 * Employee record holding only the group id, filled from the group_id column.
 */
package com.lc.ibps.org.party.persistence.entity;

public class PartyEmployeePo {

	private String groupID;

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}
}
