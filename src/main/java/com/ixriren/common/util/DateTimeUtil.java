/*
 * Gives the current time in the JVM's default zone as 14 digits, from year down to seconds.
 */
package com.ixriren.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {

	/**
	 * 현재 시각 (yyyyMMddHHmmss)
	 */
	public static String getTimeStamp() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
