/*
 * 平台基础库的替代实现（stand-in）：平台库不在本模块内，这里只写本模块调用的成员。
 */
package com.branovik.base.entity;

import com.baomidou.mybatisplus.extension.activerecord.Model;

/**
 * 描述:实体基类
 */
public abstract class BaseModel<T extends Model<?>> extends Model<T> {

	private static final long serialVersionUID = 1L;
}
