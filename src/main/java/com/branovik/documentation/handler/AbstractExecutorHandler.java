/*
 * Shared logic for copying rows of a configured source table into a target table on another data
 * source. The SQL that differs by dialect (getSql, getFields, getDataTimes) is left to subclasses.
 * getDataSource runs the query from getSql on the current data source. batchInset then makes sure
 * the target table exists and drops rows whose ID_ is already there, using getExist. It
 * batch-inserts the rest under the data source named by config.getDataKey() and can then delete
 * the copied rows from the source. insertErrorLog replays rows one at a time and records each
 * failure instead of stopping.
 */
package com.branovik.documentation.handler;

import com.branovik.base.dao.CommonDao;
import com.branovik.base.datasource.DatabaseContext;
import com.branovik.base.exception.BaseException;
import com.branovik.base.util.AppUtil;
import com.branovik.base.util.BeanUtils;
import com.branovik.documentation.manager.DocumentationErrorLogManager;
import com.branovik.documentation.manager.DocumentationTableManager;
import com.branovik.documentation.model.DocumentationConfig;
import com.branovik.documentation.model.DocumentationTable;
import com.branovik.documentation.util.BatchSaveUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.transaction.annotation.Transactional;

public abstract class AbstractExecutorHandler implements ExecutorHandler {

	@Resource
	protected DocumentationErrorLogManager errorLogManager;
	@Resource
	protected DocumentationTableManager tableManager;
	@Resource
	protected CommonDao commonDao;
	@Resource
	protected DatabaseContext databaseContext;

	@Resource
	private BatchSaveUtil batchSaveUtil;

	@Override
	public List<Map<String, Object>> getDataSource(DocumentationTable table, String time) {
		String sql = getSql(table, time);
		return commonDao.documentationQuery(sql);
	}

	@Override
	@Transactional
	public void deleteDataSource(DocumentationTable table, List<Map<String, Object>> dataSource) {
		// Query results carry the key as upper-case ID_, while the delete matches column id_. All
		// the rows go in one batch delete inside this transaction.
		List<String> ids = (List) dataSource.stream().map(i -> i.get("ID_")).collect(Collectors.toList());
		commonDao.documentationBatchDelete(table.getTableName(), "id_", ids);
	}

	@Override
	public List<Map<String, Object>> getExist(List<Map<String, Object>> dataSource, DocumentationTable table,
			DocumentationConfig config, String time) {

		List<String> ids = (List) dataSource.stream().map(i -> i.get("ID_")).collect(Collectors.toList());

		String targetName = tableManager.getTargetName(table, time);

		try {
			List<Map<String, Object>> existData =
					databaseContext.switchDS(config.getDataKey(), () -> commonDao
							.documentationQueryByField(targetName, "id_", ids));

			Set<Object> set = new HashSet<>();
			existData.forEach(i -> set.add(i.get("ID_")));
			// Only rows absent from the target are kept: source IDs a, b, c with b already present
			// yields a and c. Any failure, including a missing target table, surfaces as a
			// BaseException carrying the original message.
			return dataSource.stream().filter(i -> !set.contains(i.get("ID_"))).collect(Collectors.toList());
		} catch (Exception e) {
			throw new BaseException(e.getMessage());
		}
	}

	@Override
	public void batchInset(List<Map<String, Object>> dataList, DocumentationTable table, DocumentationConfig config,
			boolean deleteData, String time) throws Exception {

		if (BeanUtils.isEmpty(dataList)) {
			return;
		}

		String targetName = tableManager.getTargetName(table, time);

		// The probe only tests that the target table exists. Any error from it is taken to mean
		// the table is missing and triggers the DDL below.
		String sql = "select id_ from " + targetName + " where id_ = 1";
		try {
			databaseContext.switchDS(config.getDataKey(), () -> commonDao.documentationQuery(sql));
		} catch (Exception e) {
			// 创建表
			String ddl = table.getDdl().replaceFirst("(?i)" + Pattern.quote(table.getTableName()), targetName);
			try {
				databaseContext.switchDS(config.getDataKey(), () -> commonDao.documentationUpdate(ddl));
			} catch (Exception ex) {
				throw new BaseException(ex.getMessage());
			}
		}

		// Column names come from the source table on the current data source and fix the insert
		// column list for every row.
		List<Map<String, Object>> fields = getFields(table.getTableName());

		StringJoiner sj = new StringJoiner(",");
		fields.stream().forEach(item -> {
			sj.add((String) item.get("fieldName"));
		});
		String insertFields = sj.toString();

		// The full list is kept so that deletion also removes source rows that an earlier run had
		// already copied.
		List<Map<String, Object>> sourceList = dataList;
		dataList = getExist(dataList, table, config, time);

		if (BeanUtils.isEmpty(dataList)) {
			if (deleteData) {
				// The call goes through the Spring bean rather than this, so the @Transactional on
				// deleteDataSource applies.
				AppUtil.getBean(this.getClass()).deleteDataSource(table, sourceList);
			}
			return;
		}

		List<Map<String, Object>> finalDataList = dataList;

		long startTime = System.currentTimeMillis();

		databaseContext.switchDS(config.getDataKey(), () ->
			batchSaveUtil.batchUpdateOrInsert(CommonDao.class, commonMapper -> {
				return commonMapper.documentationBatchInsert(targetName, insertFields, finalDataList);
			}));

		long endTime = System.currentTimeMillis();

		System.out.println("插入数据耗时：" + (endTime - startTime));

		if (deleteData) {
			AppUtil.getBean(this.getClass()).deleteDataSource(table, sourceList);
		}

	}

	@Override
	public boolean insertData(Map<String, Object> data, DocumentationTable table, DocumentationConfig config,
			boolean deleteData, String time) throws Exception {
		List<Map<String, Object>> dataList = new ArrayList<>();
		dataList.add(data);
		batchInset(dataList, table, config, deleteData, time);
		return true;
	}

	@Override
	public void insertErrorLog(List<Map<String, Object>> dataList, DocumentationTable table, String reason,
			DocumentationConfig config, boolean deleteData, String time) {
		// Each row is inserted on its own, so one failure is logged with the given reason and the
		// remaining rows still run.
		for (Map<String, Object> map : dataList) {
			try {
				insertData(map, table, config, deleteData, time);
			} catch (Exception e) {
				errorLogManager.insertLog(map, table, reason);
			}
		}
	}

}
