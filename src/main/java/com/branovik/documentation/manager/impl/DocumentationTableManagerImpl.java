/*
 * Archives configured tables in a database. executeSync loads the enabled table configurations as
 * parent/child trees and walks each root. For each date the handler derives from the root, it
 * reads the rows and inserts them in batches of limitNumber. A failed batch is logged and stops
 * that date, while a BaseException aborts the whole run. checkSql previews a table's query, and
 * updateStatus switches a table on or off.
 */
package com.branovik.documentation.manager.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.branovik.base.dao.CommonDao;
import com.branovik.base.datasource.DatabaseContext;
import com.branovik.base.exception.BaseException;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.util.BeanUtils;
import com.branovik.base.util.StringUtil;
import com.branovik.documentation.dao.DocumentationTableDao;
import com.branovik.documentation.handler.ExecutorHandler;
import com.branovik.documentation.manager.DocumentationConfigManager;
import com.branovik.documentation.manager.DocumentationTableManager;
import com.branovik.documentation.model.DocumentationConfig;
import com.branovik.documentation.model.DocumentationTable;
import com.branovik.documentation.util.ExecutorUtil;
import com.branovik.uc.api.impl.util.ContextUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 说明： 数据归档 服务实现类
 * </p>
 */
@Service
public class DocumentationTableManagerImpl extends BaseManagerImpl<DocumentationTableDao, DocumentationTable> implements DocumentationTableManager {
	/**
	 * Runs the raw SQL the handler builds, used by checkSql to preview rows.
	 */
	@Resource
	private CommonDao commonDao;
	/**
	 * Supplies the archive configuration record with id "1" that executeSync reads.
	 */
	@Resource
	private DocumentationConfigManager configManager;
	/**
	 * The current database type chooses which ExecutorHandler builds the SQL.
	 */
	@Resource
	private DatabaseContext databaseContext;

	/**
	 * Rows per batch in syncList. It is expected to be positive, because each batch ends at (start
	 * + 1) * limitNumber.
	 */
	@Value("${configFormData.limitNumber}")
	private int limitNumber;

	/**
	 * @Title： 详情
	 */
	@Override
	public DocumentationTable getDetail(String id) {
		return get(id);
	}

	/**
	 * @Title： 创建，修改
	 */
	@Override
	@Transactional
	public void createOrUpdate(DocumentationTable documentationTable) {
		// Each save stamps the update time and the current user, overwriting any values the caller
		// sent.
		documentationTable.setUpdateTime(LocalDateTime.now());
		documentationTable.setUpdateBy(ContextUtil.getCurrentUserId());
		saveOrUpdate(documentationTable);
	}

	/**
	 * 校验 sql
	 *
	 * @param documentationTable 配置信息
	 * @return 校验结果
	 */
	@Override
	public String checkSql(DocumentationTable documentationTable) {
		ExecutorHandler handler = ExecutorUtil.getExecutorHandler(databaseContext.getDbType());
		// Runs the handler's query for the table with a null second argument. Any rows returned
		// give the count message, and an empty result gives the empty-data message.
		List<Map<String, Object>> maps = commonDao.documentationQuery(handler.getSql(documentationTable, null));
		if (BeanUtils.isNotEmpty(maps)) {
			return "校验成功,数据一共有 " + maps.size() + " 条";
		}
		return "校验成功，数据为空";
	}

	/**
	 * 判断同步的数据中是否包含 系统数据
	 *
	 * @param asList 所有同步数据
	 * @return 包含关系
	 */
	@Override
	public boolean containsSystem(List<String> asList) {
		QueryWrapper<DocumentationTable> documentationTableQueryWrapper = new QueryWrapper<>();
		// Returns true when any of the given ids belongs to a table whose system flag is "1".
		documentationTableQueryWrapper.lambda().in(DocumentationTable::getId, asList).eq(DocumentationTable::getSystem, "1");
		List<DocumentationTable> list = list(documentationTableQueryWrapper);
		return BeanUtils.isNotEmpty(list);
	}

	/**
	 * 根据日期计算数据表
	 *
	 * @param documentationTable 主表
	 * @param date               日期
	 * @return 目标表名
	 */
	@Override
	public String getTargetName(DocumentationTable documentationTable, String date) {
		// Removes every dash from the date, so a yyyy-MM-dd date with table ORDERS gives
		// TRANSFER_yyyyMMdd_ORDERS.
		return "TRANSFER_" + date.replaceAll("-", "") + "_" + documentationTable.getTableName();
	}

	/**
	 * 立即执行数据同步
	 */
	@Override
	public void executeSync() throws Exception {
		List<DocumentationTable> documentationTables = getMainTables();
		ExecutorHandler handler = ExecutorUtil.getExecutorHandler(databaseContext.getDbType());
		DocumentationConfig detail = configManager.getDetail("1");
		// The config with id "1" must exist; its deleteData flag is "1" when source rows should be
		// removed after copying.
		boolean deleteData = "1".equals(detail.getDeleteData()); // 删除原始数据
		for (DocumentationTable table : documentationTables) {
			syncList(handler, detail, limitNumber, deleteData, table);
		}
	}

	private void syncList(ExecutorHandler handler, DocumentationConfig detail, int limitNumber, boolean deleteData, DocumentationTable table) throws Exception {
		// Children are archived before their parent, depth first, so child rows are handled before
		// the parent rows are copied and possibly deleted.
		List<DocumentationTable> tableList = table.getSubList();
		if (BeanUtils.isNotEmpty(tableList)) {
			for (DocumentationTable documentationTable : tableList) {
				syncList(handler, detail, limitNumber, deleteData, documentationTable);
			}
		}
		// Dates always come from the root of the tree, so every table in one tree is archived for
		// the same dates.
		List<String> dateList = handler.getDataTimes(getMainTable(table), detail);
		for (String date : dateList) {
			List<Map<String, Object>> dataList = handler.getDataSource(table, date);
			// 分批处理数据
			boolean nonError = true;
			int start = 0;
			int end = 0;
			do{
				// Worked example with limitNumber 100 and 250 rows: batches cover 0–100, 100–200
				// and 200–250, and the loop stops once end equals 250. An empty list still makes
				// one empty batch call.
				end = (start + 1) * limitNumber;
				if(dataList.size() <= end) {
                    end = dataList.size();
                }
				List<Map<String, Object>> results = dataList.subList(start * limitNumber, end);
				try {
					handler.batchInset(results, table, detail, deleteData, date);
				} catch (Exception e) {
					// A BaseException aborts the whole run, including tables not yet reached.
					if (e instanceof BaseException) {
						throw e;
					}
					//存储错误日志
					handler.insertErrorLog(results, table, e.getMessage(), detail, deleteData, date);
					// Any other failure logs the batch and stops the remaining batches of this
					// date; the next date still runs.
					nonError = false;
				}
				start++;
			} while(end != dataList.size() && nonError);
		}
	}

	/**
	 * 根据子表获取主表
	 * @param table 子表
	 * @return 主表
	 */
	private DocumentationTable getMainTable(DocumentationTable table) {
		// Climbs the parentTable links, which only getMainTables sets, up to the root.
		if(BeanUtils.isEmpty(table.getParentTable())) return table;
		return getMainTable(table.getParentTable());
	}

	/**
	 * 获取最外层数据
	 * @return  按照先后顺序返回的数据
	 */
	private List<DocumentationTable> getMainTables(){
		QueryWrapper<DocumentationTable> documentationTableQueryWrapper = new QueryWrapper<>();
		// Only tables with start "1" are loaded. A table whose parent is not loaded is neither a
		// root nor attached to a parent, so it is never archived.
		documentationTableQueryWrapper.lambda().eq(DocumentationTable::getStart, "1").orderByAsc(DocumentationTable::getOrder);
		List<DocumentationTable> list = list(documentationTableQueryWrapper);
		// An id that appears twice makes toMap throw IllegalStateException.
		Map<String, DocumentationTable> collectMap = list.stream().collect(Collectors.toMap(DocumentationTable::getId,
			item -> item));
		// Roots have parentId "0" and are re-sorted by order as an integer, with an empty order
		// counted as 0. A non-numeric order throws NumberFormatException.
		List<DocumentationTable> mainList = list.stream().filter(i -> "0".equals(i.getParentId()))
			.sorted((o1, o2) -> Integer.compare(Integer.parseInt(StringUtil.isEmpty(o1.getOrder()) ? "0" : o1.getOrder()), Integer.parseInt(StringUtil.isEmpty(o2.getOrder()) ? "0" : o2.getOrder())))
			.collect(Collectors.toList());
		list.forEach(i -> {
			DocumentationTable parent = collectMap.get(i.getParentId());
			if (BeanUtils.isNotEmpty(parent)) {
				i.setParentTable(parent);
				List<DocumentationTable> subList = parent.getSubList();
				if (BeanUtils.isEmpty(subList)) subList = new ArrayList<>();
				subList.add(i);
				parent.setSubList(subList);
			}
		});
		list.forEach(i -> {
			List<DocumentationTable> subList = i.getSubList();
			if (BeanUtils.isNotEmpty(subList)) {
				List<DocumentationTable> collect = subList.stream().sorted((o1, o2) -> Integer.compare(Integer.parseInt(StringUtil.isEmpty(o1.getOrder()) ? "0" : o1.getOrder()), Integer.parseInt(StringUtil.isEmpty(o2.getOrder()) ? "0" : o2.getOrder())))
					.collect(Collectors.toList());
				// Children are sorted by the same numeric order, which fixes the sequence syncList
				// follows.
				i.setSubList(collect);
			}
		});
		return mainList;
	}

	/**
	 * 更新状态
	 *
	 * @param documentationTable 表信息
	 */
	@Override
	public void updateStatus(DocumentationTable documentationTable) {
		LambdaUpdateWrapper<DocumentationTable> updateWrapper = new UpdateWrapper<DocumentationTable>().lambda();
		// Only the start flag of the given id is changed; the other columns keep their values.
		updateWrapper.eq(DocumentationTable::getId, documentationTable.getId())
			.set(DocumentationTable::getStart, documentationTable.getStart());
		update(updateWrapper);
	}
}
