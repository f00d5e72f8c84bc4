/*
 * Holds a single null-to-empty-string helper.
 */
package com.ixriren.common.util;

public class StringUtil {

	/**
	 * null이면 빈 문자열, 아니면 문자열 값
	 */
	public static String fixNull(Object obj) {
		return obj == null ? "" : obj.toString();
	}
}
