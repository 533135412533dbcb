/*
 * Emptiness checks: collections and maps count as empty when they hold no elements, and any other
 * value counts as empty only when it is null or the empty string.
 */
package com.lc.ibps.base.core.util;

import java.util.Collection;
import java.util.Map;

public class BeanUtils {

	public static boolean isEmpty(Object object) {
		if (object instanceof Collection) {
			return ((Collection<?>) object).isEmpty();
		}
		if (object instanceof Map) {
			return ((Map<?, ?>) object).isEmpty();
		}
		return object == null || "".equals(object);
	}

	public static boolean isNotEmpty(Object object) {
		return !isEmpty(object);
	}
}
