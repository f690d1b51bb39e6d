/*
 * Dialect handler registered under "mysql". It groups rows by month with DATE_FORMAT and reads
 * column names from information_schema. getDataTimes lists the months at or before the configured
 * cutoff. getSql builds the row query for one such month, nesting parent queries for child tables.
 */
package com.branovik.documentation.handler.impl;

import com.branovik.base.util.BeanUtils;
import com.branovik.base.util.time.DateFormatUtil;
import com.branovik.documentation.handler.AbstractExecutorHandler;
import com.branovik.documentation.manager.DocumentationConfigManager;
import com.branovik.documentation.model.DocumentationConfig;
import com.branovik.documentation.model.DocumentationTable;
import com.branovik.documentation.util.ExecutorUtil;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MysqlExecutorHandlerImpl extends AbstractExecutorHandler {

	@Autowired
	private DocumentationConfigManager configManager;

	@Override
	public void afterPropertiesSet() throws Exception {
		ExecutorUtil.setExecutorHandler("mysql", this);
	}

	@Override
	public List<Map<String, Object>> getFields(String tableName) {

		// database() limits the lookup to the schema of the current connection.
		String mysql = "select COLUMN_NAME fieldName from information_schema.COLUMNS " +
				"where TABLE_SCHEMA = (select database()) and TABLE_NAME='" + tableName + "'";

		return commonDao.documentationQuery(mysql);
	}

	@Override
	public List<String> getDataTimes(DocumentationTable table, DocumentationConfig config) {

		String beforeMonth = config.getBeforeMonth();
		// beforeMonth must parse as a number. With "2", every month holding a row at or before two
		// months ago is returned once, formatted like the month filter in getSql.
		LocalDateTime dateTime = LocalDateTime.now().minusMonths(Long.parseLong(beforeMonth));
		String time = DateFormatUtil.format(dateTime, "yyyy-MM-dd HH:mm:ss");

		String sql = "SELECT DATE_FORMAT(" + table.getTimeKey() + ",'%Y-%m') dataTime FROM "
				+ table.getTableName() + " where "
				+ table.getTimeKey() + " <= '" + time + "' " +
				"GROUP BY   DATE_FORMAT(" + table.getTimeKey() + ",'%Y-%m')";
		return commonDao.documentationQuery(sql).stream()
				.map(i -> i.get("dataTime").toString()).collect(Collectors.toList());
	}

	@Override
	public String getSql(DocumentationTable table, String time) {
		String tableName = table.getTableName();
		String parentId = table.getParentId();
		String dml = table.getDml();

		StringBuffer sql = new StringBuffer();
		sql.append("select * from " + tableName + " where 1=1");

		// For a child table, the parent's query with * replaced by parentField becomes an IN
		// subquery. The recursion ends at a table whose parentId is "0", and only that table
		// applies the month filter.
		if (!"0".equals(parentId)) {
			DocumentationTable parentTable = tableManager.getById(parentId);
			String parentSql = getSql(parentTable, time);
			sql.append(" and " + table.getField() + " in (" + parentSql.replace("*", table.getParentField()) + ")");
		} else if (BeanUtils.isNotEmpty(time)) {

			sql.append(" and date_format(" + table.getTimeKey() + ", \"%Y-%m\") = '" + time + "'");

			// 当前时间前移beforeMonth个月
			DocumentationConfig config = configManager.getDetail("1");
			LocalDateTime dateTime = LocalDateTime.now().minusMonths(Long.parseLong(config.getBeforeMonth()));
			String beforeMonth = DateFormatUtil.format(dateTime, "yyyy-MM");

			// Only the cutoff month is capped at the exact cutoff timestamp; earlier months are
			// taken whole.
			if (time.equals(beforeMonth)) {
				String beforeTime = DateFormatUtil.format(dateTime, "yyyy-MM-dd HH:mm:ss");
				sql.append(" and " + table.getTimeKey() + "<= '" + beforeTime + "'");
			}
		}

		// dml is appended at every level of the chain as an extra raw condition.
		if (BeanUtils.isNotEmpty(dml)) {
			sql.append(" and " + dml);
		}

		return sql.toString();
	}

}
