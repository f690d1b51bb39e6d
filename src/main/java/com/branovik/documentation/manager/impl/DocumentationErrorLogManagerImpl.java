/*
 * Stores archive error records. insertLog turns one row that failed to archive, plus its table
 * configuration, into a saved record holding the row as JSON, the row's ID_ value, the message,
 * the table name and id, and the current time.
 */
package com.branovik.documentation.manager.impl;

import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.util.JsonUtil;
import com.branovik.documentation.dao.DocumentationErrorLogDao;
import com.branovik.documentation.manager.DocumentationErrorLogManager;
import com.branovik.documentation.model.DocumentationErrorLog;
import com.branovik.documentation.model.DocumentationTable;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 说明： 数据归档错误记录 服务实现类
 * </p>
 */
@Service
public class DocumentationErrorLogManagerImpl extends BaseManagerImpl<DocumentationErrorLogDao, DocumentationErrorLog> implements DocumentationErrorLogManager {

	/**
	 * @Title： 详情
	 */
	@Override
	public DocumentationErrorLog getDetail(String id) {
		return get(id);
	}

	/**
	 * @Title： 创建，修改
	 */
	@Override
	@Transactional
	public void createOrUpdate(DocumentationErrorLog documentationErrorLog) {
		saveOrUpdate(documentationErrorLog);
	}

	/**
	 * 插入错误日志
	 *
	 * @param map             数据
	 * @param documentationTable 表
	 */
	@Override
	public void insertLog(Map<String, Object> map, DocumentationTable documentationTable, String message) {
		DocumentationErrorLog log = new DocumentationErrorLog();
		try {
			// A serialization failure is only printed, and the record is still saved with its data
			// left unset.
			log.setData(JsonUtil.toJson(map));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The row's id comes from the ID_ key, which must hold a String or null; another type
		// fails this cast with ClassCastException.
		log.setDataId((String) map.get("ID_"));
		log.setReason(message);
		log.setTableName(documentationTable.getTableName());
		log.setTime(LocalDateTime.now());
		log.setTableId(documentationTable.getId());
		// Each call creates a fresh log object, so each call adds one record.
		saveOrUpdate(log);
	}
}
