/*
 * Error states, each pairing a numeric code with a fixed message text for failed API results.
 */
package com.lc.ibps.api.base.constants;

public enum StateEnum {

	ERROR_ORG(5002, "组织操作失败"),
	ERROR_GROUP(5001, "用户组操作失败");

	private final int code;
	private final String text;

	StateEnum(int code, String text) {
		this.code = code;
		this.text = text;
	}

	public int getCode() {
		return code;
	}

	public String getText() {
		return text;
	}
}
