/*
 * Runs the archiving job end to end on the test database. setUp empties definitions, the error log
 * and every table of the documentation_test_archive schema, sets config row 1 to DELETE_DATA_ 1
 * and BEFORE_MONTH_ 1, and rebuilds a main table sync_order and a child sync_item whose ORDER_ID_
 * points at an order's ID_. Orders o1 to o3 fall in monthA, 13 months back, o4 in monthB, 12
 * months back, and o5 now; items i1 and i2 belong to o1, i3 to o4 and i4 to o5. Each test triggers
 * executeSync and checks which rows moved into per-month tables TRANSFER_yyyyMM_<table> and which
 * stayed.
 */
package com.branovik.documentation;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.branovik.documentation.handler.ExecutorHandler;
import com.branovik.documentation.handler.impl.DMExecutorHandlerImpl;
import com.branovik.documentation.handler.impl.OracleExecutorHandlerImpl;
import com.branovik.documentation.model.DocumentationTable;
import com.branovik.documentation.util.ExecutorUtil;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class ExecuteSyncTest extends ApiTest {

	private static final String ARCHIVE = "documentation_test_archive";
	private static final String ORDER_DDL = "create table sync_order (ID_ varchar(64) primary key, NAME_ varchar(50) default 'new' comment 'sync_order name', CREATE_TIME_ datetime)";

	/**
	 * Day 10 plus at most two days stays inside the same calendar month, so o1 to o3 share one
	 * archive table.
	 */
	private final LocalDateTime monthA = LocalDateTime.now().minusMonths(13).withDayOfMonth(10);
	private final LocalDateTime monthB = LocalDateTime.now().minusMonths(12).withDayOfMonth(10);

	@BeforeEach
	public void setUp() throws Exception {
		jdbcTemplate.execute("delete from bpm_documentation_table");
		jdbcTemplate.execute("delete from bpm_documentation_error_log");
		jdbcTemplate.queryForList("select TABLE_NAME from information_schema.TABLES where TABLE_SCHEMA = ?", String.class, ARCHIVE)
				.forEach(name -> jdbcTemplate.execute("drop table " + ARCHIVE + "." + name));
		jdbcTemplate.update("update bpm_documentation_config set DELETE_DATA_ = '1', BEFORE_MONTH_ = '1' where ID_ = '1'");
		// substring(7) cuts the 7 characters of "create ", giving "create or replace table ...",
		// so one DDL string both rebuilds the source table and serves as the stored definition
		// DDL.
		jdbcTemplate.execute("create or replace " + ORDER_DDL.substring(7));
		jdbcTemplate.execute("create or replace table sync_item (ID_ varchar(64) primary key, ORDER_ID_ varchar(64))");
		// now() puts o5 in the current month.
		jdbcTemplate.update("insert into sync_order values ('o1', 'a', ?), ('o2', 'b', ?), ('o3', 'c', ?), ('o4', 'd', ?), ('o5', 'e', now())",
				monthA, monthA.plusDays(1), monthA.plusDays(2), monthB);
		jdbcTemplate.execute("insert into sync_item values ('i1', 'o1'), ('i2', 'o1'), ('i3', 'o4'), ('i4', 'o5')");
		// main archives by CREATE_TIME_; item names main as parent and matches its ORDER_ID_ to
		// the parent's ID_, so each item follows its order's month.
		post("/documentationTable/v1/save", "{\"id\":\"main\",\"tableName\":\"sync_order\",\"timeKey\":\"CREATE_TIME_\",\"start\":\"1\",\"ddl\":\"" + ORDER_DDL + "\"}");
		post("/documentationTable/v1/save", "{\"id\":\"item\",\"tableName\":\"sync_item\",\"parentId\":\"main\",\"parentField\":\"ID_\",\"field\":\"ORDER_ID_\",\"start\":\"1\","
				+ "\"ddl\":\"create table sync_item (ID_ varchar(64) primary key, ORDER_ID_ varchar(64))\"}");
	}

	private void run() throws Exception {
		post("/documentationTable/v1/executeSync", "").andExpect(jsonPath("$.message").value("同步成功"));
	}

	private List<String> ids(String table) {
		return jdbcTemplate.queryForList("select ID_ from " + table + " order by ID_", String.class);
	}

	/**
	 * Builds the archive table name, for example ARCHIVE + ".TRANSFER_" + month as yyyyMM +
	 * "_sync_order".
	 */
	private String archive(LocalDateTime month, String table) {
		return ARCHIVE + ".TRANSFER_" + month.format(DateTimeFormatter.ofPattern("yyyyMM")) + "_" + table;
	}

	private List<String> archiveTables() {
		return jdbcTemplate.queryForList("select TABLE_NAME from information_schema.TABLES where TABLE_SCHEMA = ? order by 1", String.class, ARCHIVE);
	}

	@Test
	public void runMovesOldRowsOfMainAndChildTables() throws Exception {
		// Two old months over two tables give four archive tables; only o5 and its item i4, in the
		// current month, remain in the sources.
		run();
		assertThat(ids(archive(monthA, "sync_order"))).containsExactly("o1", "o2", "o3");
		assertThat(ids(archive(monthB, "sync_order"))).containsExactly("o4");
		// 建表时 DDL 只替换表名
		assertThat(jdbcTemplate.queryForMap("select COLUMN_DEFAULT, COLUMN_COMMENT from information_schema.COLUMNS where TABLE_SCHEMA = ? and TABLE_NAME = ? and COLUMN_NAME = 'NAME_'",
				ARCHIVE, archive(monthA, "sync_order").substring(ARCHIVE.length() + 1))).containsEntry("COLUMN_DEFAULT", "'new'").containsEntry("COLUMN_COMMENT", "sync_order name");
		assertThat(ids(archive(monthA, "sync_item"))).containsExactly("i1", "i2");
		assertThat(ids(archive(monthB, "sync_item"))).containsExactly("i3");
		assertThat(archiveTables()).hasSize(4);
		assertThat(ids("sync_order")).containsExactly("o5");
		assertThat(ids("sync_item")).containsExactly("i4");
	}

	@Test
	public void withDeleteOffSourceKeepsRowsUntilDeleteIsTurnedOn() throws Exception {
		// DELETE_DATA_ 2 copies without deleting. Running twice must neither duplicate archived
		// ids nor log errors for rows archived by the first run, which the exact id lists and the
		// empty error log check.
		jdbcTemplate.update("update bpm_documentation_config set DELETE_DATA_ = '2' where ID_ = '1'");
		run();
		run();
		assertThat(ids(archive(monthA, "sync_order"))).containsExactly("o1", "o2", "o3");
		assertThat(ids(archive(monthA, "sync_item"))).containsExactly("i1", "i2");
		assertThat(ids("sync_order")).hasSize(5);
		assertThat(ids("sync_item")).hasSize(4);
		assertThat(ids("bpm_documentation_error_log")).isEmpty();
		// 打开删除后，已归档的行也从源表删除
		jdbcTemplate.update("update bpm_documentation_config set DELETE_DATA_ = '1' where ID_ = '1'");
		run();
		assertThat(ids("sync_order")).containsExactly("o5");
		assertThat(ids("sync_item")).containsExactly("i4");
	}

	@Test
	public void rowTheArchiveCannotTakeLandsInTheErrorLog() throws Exception {
		// Stores a DDL with NAME_ as varchar(5), so the fresh archive table is narrower than the
		// source; o2's 12-character name cannot be inserted, so o2 is logged under TABLE_ID_ main
		// and kept in the source, while o1 is moved and deleted.
		jdbcTemplate.update("update bpm_documentation_table set DDL_ = ? where ID_ = 'main'", ORDER_DDL.replace("varchar(50)", "varchar(5)"));
		jdbcTemplate.update("update sync_order set NAME_ = 'far too long' where ID_ = 'o2'");
		run();
		assertThat(ids(archive(monthA, "sync_order"))).contains("o1").doesNotContain("o2");
		assertThat(jdbcTemplate.queryForList("select DATA_ID_ from bpm_documentation_error_log where TABLE_ID_ = 'main'", String.class))
				.containsExactly("o2");
		assertThat(ids("sync_order")).contains("o2").doesNotContain("o1");
	}

	@Test
	public void stoppedTableIsLeftAlone() throws Exception {
		// Stopping item leaves it out: no sync_item archive table and all four items stay, while
		// sync_order is still archived and cleared, o1 and o4 included, even though their items
		// stay behind.
		post("/documentationTable/v1/updateStatus", "{\"id\":\"item\",\"start\":\"0\"}");
		run();
		assertThat(archiveTables()).noneMatch(name -> name.endsWith("sync_item"));
		assertThat(ids("sync_item")).hasSize(4);
		assertThat(ids("sync_order")).containsExactly("o5");
	}

	@Test
	public void oracleAndDmHandlersBuildTheChildSelectOfAMonth() {
		DocumentationTable child = new DocumentationTable();
		child.setTableName("sync_item");
		child.setParentId("main");
		child.setParentField("ID_");
		child.setField("ORDER_ID_");
		ExecutorHandler oracle = ExecutorUtil.getExecutorHandler("oracle");
		assertThat(oracle).isInstanceOf(OracleExecutorHandlerImpl.class);
		assertThat(oracle.getSql(child, "2020-01")).isEqualTo("select * from sync_item where 1=1 and ORDER_ID_ in "
				+ "(select ID_ from sync_order where 1=1 and to_char(CREATE_TIME_,'yyyy-mm') = '2020-01')");
		ExecutorHandler dm = ExecutorUtil.getExecutorHandler("dm");
		assertThat(dm).isInstanceOf(DMExecutorHandlerImpl.class);
		assertThat(dm.getSql(child, "2020-01")).isEqualTo("select * from sync_item where 1=1 and ORDER_ID_ in "
				+ "(select ID_ from sync_order where 1=1 and TO_CHAR(CREATE_TIME_, 'YYYY-mm') = '2020-01')");
	}
}
