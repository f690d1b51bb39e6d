/*
 * 用户中心登录上下文的替代实现（stand-in）：不重建登录服务，当前用户取自当前请求的 getRemoteUser()。
 */
package com.branovik.uc.api.impl.util;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 描述:当前登录用户
 */
public class ContextUtil {

	/**
	 * 当前请求的登录用户，无请求或未登录时为null
	 */
	public static String getCurrentUserId() {
		ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
		return attributes == null ? null : attributes.getRequest().getRemoteUser();
	}
}
