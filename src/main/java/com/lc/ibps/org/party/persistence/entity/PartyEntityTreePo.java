/*
 * Party node that adds parent id and path; the repository queries treat a path prefix as ancestry.
 */
package com.lc.ibps.org.party.persistence.entity;

public class PartyEntityTreePo extends PartyEntityPo {

	private String parentId;
	private String path;

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
