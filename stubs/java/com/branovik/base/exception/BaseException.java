/*
 * 平台基础库的替代实现（stand-in）：平台库不在本模块内，这里只写本模块调用的成员。
 */
package com.branovik.base.exception;

import com.branovik.base.enums.ResponseErrorEnums;

/**
 * 描述:业务异常
 */
public class BaseException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BaseException(String message) {
		super(message);
	}

	public BaseException(ResponseErrorEnums error) {
		super(error.getMessage());
	}
}
