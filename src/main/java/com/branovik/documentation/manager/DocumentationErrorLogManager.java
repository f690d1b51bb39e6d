package com.branovik.documentation.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.documentation.model.DocumentationErrorLog;
import com.branovik.documentation.model.DocumentationTable;

import java.util.Map;

/**
 * <p>
 * 说明： 数据归档错误记录 服务类
 * </p>
 */
public interface DocumentationErrorLogManager extends BaseManager<DocumentationErrorLog> {

	/**
	 * @Title： 详情
	 */
	DocumentationErrorLog getDetail(String id);

	/**
	 * @Title： 创建，修改
	 */
	void createOrUpdate(DocumentationErrorLog documentationErrorLog);

	/**
	 * 插入错误日志
	 * @param map 数据
	 * @param documentationTable 表
	 */
	void insertLog(Map<String, Object> map, DocumentationTable documentationTable, String message);
}
