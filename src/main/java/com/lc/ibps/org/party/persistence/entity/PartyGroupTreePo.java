/*
 * Group plus a parent id, which makes it a node for the group tree.
 */
package com.lc.ibps.org.party.persistence.entity;

public class PartyGroupTreePo extends PartyGroupPo {

	private String parentId;

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
}
