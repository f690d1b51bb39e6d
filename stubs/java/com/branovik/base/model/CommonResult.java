/*
 * 平台基础库的替代实现（stand-in）：平台库不在本模块内，这里只写本模块调用的成员。
 */
package com.branovik.base.model;

/**
 * 描述:接口统一返回结果
 */
public class CommonResult<T> {

	private boolean state = true;

	private String message;

	private T value;

	public static CommonResult ok() {
		return new CommonResult();
	}

	public static CommonResult error() {
		CommonResult result = new CommonResult();
		result.state = false;
		return result;
	}

	public CommonResult<T> value(T value) {
		this.value = value;
		return this;
	}

	public CommonResult<T> message(String message) {
		this.message = message;
		return this;
	}

	public boolean getState() {
		return state;
	}

	public String getMessage() {
		return message;
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}
}
