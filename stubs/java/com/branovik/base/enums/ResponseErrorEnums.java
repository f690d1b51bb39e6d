/*
 * 平台基础库的替代实现（stand-in）：平台库不在本模块内，这里只写本模块调用的成员。
 */
package com.branovik.base.enums;

/**
 * 描述:接口错误信息
 */
public enum ResponseErrorEnums {

	FAIL_DELETE("删除失败");

	private final String message;

	ResponseErrorEnums(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
