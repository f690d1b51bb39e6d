/*
 * 平台基础库的替代实现（stand-in）：平台库不在本模块内，这里只写本模块调用的成员。
 */
package com.branovik.base.util;

/**
 * 描述:字符串工具
 */
public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.isEmpty();
	}
}
