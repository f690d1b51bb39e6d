package com.branovik.documentation.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.documentation.model.DocumentationConfig;

/**
 * <p>
 * 说明： 数据归档定时 服务类
 * </p>
 */
public interface DocumentationConfigManager extends BaseManager<DocumentationConfig> {

	/**
	 * @Title： 详情
	 */
	DocumentationConfig getDetail(String id);

	/**
	 * @Title： 创建，修改
	 */
	void createOrUpdate(DocumentationConfig documentationConfig);
}
