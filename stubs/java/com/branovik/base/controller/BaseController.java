/*
 * 平台基础库的替代实现（stand-in）：平台库不在本模块内，这里只写本模块调用的成员。
 */
package com.branovik.base.controller;

import com.branovik.base.manager.BaseManager;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 描述:接口层基类，持有注入的服务
 */
public abstract class BaseController<M extends BaseManager<T>, T> {

	@Autowired
	protected M baseService;
}
