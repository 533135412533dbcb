/*
 * Rejects an empty parameter, in BeanUtils' sense, with an IllegalArgumentException carrying the
 * caller's message.
 */
package com.lc.ibps.org.party.builder;

import com.lc.ibps.base.core.util.BeanUtils;

public class PartyParamsValidator {

	public static void paramValidateObject(Object object, String message) {
		if (BeanUtils.isEmpty(object)) {
			throw new IllegalArgumentException(message);
		}
	}
}
