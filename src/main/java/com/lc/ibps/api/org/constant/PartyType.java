/*
 * Party types, each carrying its string value, such as "org" for ORG.
 */
package com.lc.ibps.api.org.constant;

public enum PartyType {

	ORG("org");

	private final String value;

	PartyType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
