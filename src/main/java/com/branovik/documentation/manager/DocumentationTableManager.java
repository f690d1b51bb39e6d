package com.branovik.documentation.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.documentation.model.DocumentationTable;

import java.io.IOException;
import java.util.List;

/**
 * <p>
 * 说明： 数据归档 服务类
 * </p>
 */
public interface DocumentationTableManager extends BaseManager<DocumentationTable> {

	/**
	 * @Title： 详情
	 */
	DocumentationTable getDetail(String id);

	/**
	 * @Title： 创建，修改
	 */
	void createOrUpdate(DocumentationTable documentationTable);

	/**
	 * 校验 sql
	 * @param documentationTable 配置信息
	 * @return 校验结果
	 */
	String checkSql(DocumentationTable documentationTable) throws IOException;

	/**
	 * 立即执行数据同步
	 */
	void executeSync() throws Exception;

	/**
	 * 判断同步的数据中是否包含 系统数据
	 * @param asList 所有同步数据
	 * @return 包含关系
	 */
	boolean containsSystem(List<String> asList);

	/**
	 * 根据日期计算数据表
	 * @param documentationTable 主表
	 * @return 目标表名
	 */
	String getTargetName(DocumentationTable documentationTable, String time);

	/**
	 * 更新状态
	 * @param documentationTable 表信息
	 */
	void updateStatus(DocumentationTable documentationTable);
}
