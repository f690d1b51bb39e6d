/*
 * 平台基础库的替代实现（stand-in）：平台库不在本模块内，这里只写本模块调用的成员。
 */
package com.branovik.base.datasource;

import com.baomidou.dynamic.datasource.spring.boot.autoconfigure.DynamicDataSourceProperties;
import com.baomidou.dynamic.datasource.toolkit.DynamicDataSourceContextHolder;
import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.toolkit.JdbcUtils;

import java.util.concurrent.Callable;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 描述:数据源上下文
 */
@Component
public class DatabaseContext {

	@Resource
	private DynamicDataSourceProperties properties;

	/**
	 * 主数据源的数据库类型，MySQL与MariaDB均为mysql
	 */
	public String getDbType() {
		DbType dbType = JdbcUtils.getDbType(properties.getDatasource().get(properties.getPrimary()).getUrl());
		return DbType.MARIADB == dbType ? DbType.MYSQL.getDb() : dbType.getDb();
	}

	/**
	 * 在指定key的数据源上执行，执行后切回原数据源
	 */
	public <T> T switchDS(String alias, Callable<T> call) throws Exception {
		DynamicDataSourceContextHolder.push(alias);
		try {
			return call.call();
		} finally {
			DynamicDataSourceContextHolder.poll();
		}
	}
}
