/*
 * 平台基础库的替代实现（stand-in）：平台库不在本模块内，这里只写本模块调用的成员。
 */
package com.branovik.base.util;

import java.util.Collection;
import java.util.Map;

/**
 * 描述:对象判空工具（null、空字符串、空集合、空Map为空）
 */
public class BeanUtils {

	public static boolean isEmpty(Object obj) {
		if (obj instanceof String) {
			return ((String) obj).isEmpty();
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		if (obj instanceof Map) {
			return ((Map<?, ?>) obj).isEmpty();
		}
		return obj == null;
	}

	public static boolean isNotEmpty(Object obj) {
		return !isEmpty(obj);
	}
}
