/*
 * 平台基础库的替代实现（stand-in）：平台库不在本模块内，这里只写本模块调用的成员。
 */
package com.branovik.base.dao;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 描述:通用SQL执行，行数据以表自身的列名为key
 */
public interface CommonDao {

	/**
	 * 执行查询语句
	 */
	@Select("${sql}")
	List<Map<String, Object>> documentationQuery(@Param("sql") String sql);

	/**
	 * 执行更新语句，返回影响行数
	 */
	@Update("${sql}")
	int documentationUpdate(@Param("sql") String sql);

	/**
	 * 查询字段值在ids中的数据
	 */
	@Select("<script>select * from ${table} where ${field} in "
			+ "<foreach collection='ids' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
	List<Map<String, Object>> documentationQueryByField(@Param("table") String table, @Param("field") String field,
			@Param("ids") List<String> ids);

	/**
	 * 删除字段值在ids中的数据
	 */
	@Delete("<script>delete from ${table} where ${field} in "
			+ "<foreach collection='ids' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
	int documentationBatchDelete(@Param("table") String table, @Param("field") String field,
			@Param("ids") List<String> ids);

	/**
	 * 批量插入，每个值按fields中逗号分隔的字段名从行数据中取
	 */
	@Insert("<script>insert into ${table} (${fields}) values "
			+ "<foreach collection='rows' item='row' separator=','>("
			+ "<foreach collection=\"fields.split(',')\" item='name' separator=','>#{row.${name}}</foreach>"
			+ ")</foreach></script>")
	int documentationBatchInsert(@Param("table") String table, @Param("fields") String fields,
			@Param("rows") List<Map<String, Object>> rows);
}
