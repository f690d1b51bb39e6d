/*
 * 平台基础库的替代实现（stand-in）：平台库不在本模块内，这里只写本模块调用的成员。
 */
package com.branovik.base.util.time;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * 描述:日期格式化工具
 */
public class DateFormatUtil {

	public static String format(LocalDateTime dateTime, String pattern) {
		return DateTimeFormatter.ofPattern(pattern).format(dateTime);
	}
}
