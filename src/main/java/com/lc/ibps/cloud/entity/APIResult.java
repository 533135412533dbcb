/*
 * Response envelope for the selector endpoints: state starts at 200, a failure sets its code,
 * message and cause, and data carries the payload.
 */
package com.lc.ibps.cloud.entity;

public class APIResult<T> {

	private int state = 200;
	private String message;
	private String cause;
	private T data;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
