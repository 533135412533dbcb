package com.lc.ibps.base.web.context;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Stand-in for the sign-in service, which is not rebuilt: the signed-in user is the X-User-Id
 * header of the current request, and the super users are those named in selector.super-users.
 */
@Component
public class ContextUtil {

	private static String[] superUsers = {};

	/**
	 * A comma-separated property binds to the array, so "admin,root" gives two ids. If the
	 * property is unset, the array is empty and nobody is super.
	 */
	@Value("${selector.super-users:}")
	public void setSuperUsers(String[] superUsers) {
		ContextUtil.superUsers = superUsers;
	}

	public static String getCurrentUserId() {
		// Throws IllegalStateException outside a request thread. Returns null when the header is
		// missing.
		return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest().getHeader("X-User-Id");
	}

	public static boolean isSuper() {
		return ArrayUtils.contains(superUsers, getCurrentUserId());
	}
}
