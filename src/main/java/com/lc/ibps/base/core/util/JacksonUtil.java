/*
 * Wraps one shared ObjectMapper for writing JSON, detecting arrays and reading typed lists.
 */
package com.lc.ibps.base.core.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

public class JacksonUtil {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static String toJsonString(Object object) {
		try {
			return MAPPER.writeValueAsString(object);
		} catch (JsonProcessingException e) {
			// The checked failure becomes unchecked, so callers need no throws clause.
			throw new IllegalArgumentException(e);
		}
	}

	public static boolean isNotJsonArray(String json) {
		try {
			return !MAPPER.readTree(json).isArray();
		} catch (Exception e) {
			// Input that fails to parse counts as not an array.
			return true;
		}
	}

	public static <T> List<T> getDTOList(String json, Class<T> clazz) throws JsonProcessingException {
		// Builds a List of clazz type, so elements come back as clazz instances rather than maps;
		// for example "[\"a1\"]" with String.class gives a one-element list.
		return MAPPER.readValue(json, MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
	}
}
