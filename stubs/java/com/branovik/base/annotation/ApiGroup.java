/*
 * 平台基础库的替代实现（stand-in）：平台库不在本模块内，这里只写本模块调用的成员。
 */
package com.branovik.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 描述:接口所属的分组
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiGroup {

	String[] group();
}
