/*
 * Dialect handler registered under "oracle". It groups rows by month with to_char and reads
 * columns from user_col_comments. getDataTimes lists the months at or before the configured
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
public class OracleExecutorHandlerImpl extends AbstractExecutorHandler {

	@Autowired
	private DocumentationConfigManager configManager;

	@Override
	public void afterPropertiesSet() throws Exception {
		ExecutorUtil.setExecutorHandler("oracle", this);
	}

	@Override
	public List<Map<String, Object>> getFields(String tableName) {

		// Reads all user_col_comments columns for the table, limited to tables owned by the
		// connected user.
		String oracleSql = "select * from user_col_comments where table_name ='" + tableName + "'";

		return commonDao.documentationQuery(oracleSql);
	}


	@Override
	public List<String> getDataTimes(DocumentationTable table, DocumentationConfig config) {

		String beforeMonth = config.getBeforeMonth();
		LocalDateTime dateTime = LocalDateTime.now().minusMonths(Long.parseLong(beforeMonth));
		String time = DateFormatUtil.format(dateTime, "yyyy-MM-dd HH:mm:ss");

		// Dates are compared through to_date with an explicit mask, so the cutoff string is parsed
		// the same way regardless of session date settings.
		String sql = "SELECT to_char(" + table.getTimeKey() + ",'yyyy-mm') dataTime FROM "
				+ table.getTableName() + " where "
				+ table.getTimeKey() + " <= to_date('" + time + "','yyyy-mm-dd hh24:mi:ss') " +
				" GROUP BY to_char(" + table.getTimeKey() + ",'yyyy-mm')";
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

			sql.append(" and to_char(" + table.getTimeKey() + ",'yyyy-mm') = '" + time + "'");

			// 当前时间前移beforeMonth个月
			DocumentationConfig config = configManager.getDetail("1");
			LocalDateTime dateTime = LocalDateTime.now().minusMonths(Long.parseLong(config.getBeforeMonth()));
			String beforeMonth = DateFormatUtil.format(dateTime, "yyyy-MM");

			// Only the cutoff month is capped at the exact cutoff timestamp; earlier months are
			// taken whole.
			if (time.equals(beforeMonth)) {
				String beforeTime = DateFormatUtil.format(dateTime, "yyyy-MM-dd HH:mm:ss");
				sql.append(" and " + table.getTimeKey() + "<= to_date('" + beforeTime + "', 'yyyy-mm-dd hh24:mi:ss')");
			}
		}

		// dml is appended at every level of the chain as an extra raw condition.
		if (BeanUtils.isNotEmpty(dml)) {
			sql.append(" and " + dml);
		}

		return sql.toString();
	}

}
