/*
 * 平台基础库的替代实现（stand-in）：平台库不在本模块内，这里只写本模块调用的成员。
 */
package com.branovik.base.manager;

import com.baomidou.mybatisplus.extension.service.IService;

import java.io.Serializable;

/**
 * 说明： 服务类基类
 */
public interface BaseManager<T> extends IService<T> {

	/**
	 * @Title： 根据主键获取
	 */
	T get(Serializable id);
}
