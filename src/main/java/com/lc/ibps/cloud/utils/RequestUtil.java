/*
 * Reads parameters out of an APIRequest, either one by key or as a group that shares a key prefix.
 */
package com.lc.ibps.cloud.utils;

import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.cloud.entity.APIRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestUtil {

	public static String getString(APIRequest request, String key) {
		return request.getParameters().get(key);
	}

	/**
	 * The default applies only when the key is absent; a key that is present with a null value
	 * still yields null.
	 */
	public static String getString(APIRequest request, String key, String defaultValue) {
		return request.getParameters().getOrDefault(key, defaultValue);
	}

	/** Parameters whose key starts with the prefix, keyed without it; blank values are left out. */
	public static Map<String, Object> getMapByPrefix(APIRequest request, String prefix) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (Map.Entry<String, String> entry : request.getParameters().entrySet()) {
			// Example: prefix "QA^" with {"QA^city":"sh","includeSub":"true"} gives {"city":"sh"},
			// and a blank "QA^level" is dropped.
			if (entry.getKey().startsWith(prefix) && StringUtil.isNotBlank(entry.getValue())) {
				map.put(entry.getKey().substring(prefix.length()), entry.getValue());
			}
		}
		return map;
	}
}
