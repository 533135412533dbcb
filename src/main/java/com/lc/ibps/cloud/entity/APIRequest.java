/*
 * Request body of named string parameters; JSON {"parameters":{...}} binds here, and insertion
 * order is kept.
 */
package com.lc.ibps.cloud.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class APIRequest {

	private Map<String, String> parameters = new LinkedHashMap<>();

	public Map<String, String> getParameters() {
		return parameters;
	}

	public void setParameters(Map<String, String> parameters) {
		this.parameters = parameters;
	}
}
