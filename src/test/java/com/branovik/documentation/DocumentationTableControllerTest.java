/*
 * Tests the table-definition endpoints against the real database. Each test starts from an emptied
 * bpm_documentation_table, a freshly created biz_check with three rows (a and b of KIND_ x, c of
 * y), and three definitions all pointing at biz_check: a system row sys and the ordinary rows t1,
 * whose info is keep, and t2. The tests then cover create and partial update, status change,
 * refusal to delete system rows, counting rows by a condition and listing columns.
 */
package com.branovik.documentation;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Map;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

public class DocumentationTableControllerTest extends ApiTest {

	@BeforeEach
	public void setUp() throws Exception {
		jdbcTemplate.execute("delete from bpm_documentation_table");
		// create or replace drops any earlier biz_check, so the counts below always start from
		// these three rows.
		jdbcTemplate.execute("create or replace table biz_check (ID_ varchar(64) primary key, KIND_ varchar(8))");
		jdbcTemplate.execute("insert into biz_check values ('a', 'x'), ('b', 'x'), ('c', 'y')");
		save("{\"id\":\"sys\",\"tableName\":\"biz_check\",\"system\":\"1\",\"start\":\"0\"}");
		save("{\"id\":\"t1\",\"tableName\":\"biz_check\",\"system\":\"0\",\"start\":\"0\",\"info\":\"keep\"}");
		save("{\"id\":\"t2\",\"tableName\":\"biz_check\",\"system\":\"0\",\"start\":\"0\"}");
	}

	private void save(String json) throws Exception {
		post("/documentationTable/v1/save", json).andExpect(jsonPath("$.state").value(true));
	}

	/**
	 * Reads a definition straight from the table, bypassing the service, so assertions see what
	 * was really stored.
	 */
	private Map<String, Object> row(String id) {
		return jdbcTemplate.queryForMap("select * from bpm_documentation_table where ID_ = ?", id);
	}

	private int count() {
		return jdbcTemplate.queryForObject("select count(*) from bpm_documentation_table", Integer.class);
	}

	/**
	 * A save without id creates a row and stamps UPDATE_BY_ with the request's remote user, set to
	 * alice by the post-processor, and UPDATE_TIME_. A save of t1 sending only tableName changes
	 * that field and leaves info keep, so fields left out of the request are not cleared.
	 */
	@Test
	public void saveCreatesAndUpdatesWithTheSignedInUser() throws Exception {
		mockMvc.perform(MockMvcRequestBuilders.post("/documentationTable/v1/save").contentType(MediaType.APPLICATION_JSON)
				.content("{\"tableName\":\"biz_new\",\"start\":\"0\"}").with(r -> { r.setRemoteUser("alice"); return r; }))
				.andExpect(jsonPath("$.message").value("添加同步数据目标表成功"));
		Map<String, Object> created = jdbcTemplate.queryForMap("select * from bpm_documentation_table where TABLE_NAME_ = 'biz_new'");
		assertThat(created.get("UPDATE_BY_")).isEqualTo("alice");
		assertThat(created.get("UPDATE_TIME_")).isNotNull();

		post("/documentationTable/v1/save", "{\"id\":\"t1\",\"tableName\":\"biz_renamed\"}")
				.andExpect(jsonPath("$.message").value("更新同步数据目标表成功"));
		get("/documentationTable/v1/getDetail?id=t1")
				.andExpect(jsonPath("$.value.tableName").value("biz_renamed"))
				.andExpect(jsonPath("$.value.info").value("keep"));
	}

	@Test
	public void updateStatusSetsOnlyStart() throws Exception {
		// The request also sends info, yet only START_ of t1 changes and t2 stays 0: the status
		// update touches one column of one row.
		post("/documentationTable/v1/updateStatus", "{\"id\":\"t1\",\"start\":\"1\",\"info\":\"changed\"}")
				.andExpect(jsonPath("$.state").value(true));
		assertThat(row("t1")).containsEntry("START_", "1").containsEntry("INFO_", "keep");
		assertThat(row("t2")).containsEntry("START_", "0");
	}

	@Test
	public void deleteOneRefusesSystemRows() throws Exception {
		// Deleting sys fails with the system-data message while t1 goes, leaving 2 of the 3 rows.
		mockMvc.perform(delete("/documentationTable/v1/delete/sys"))
				.andExpect(jsonPath("$.state").value(false))
				.andExpect(jsonPath("$.message").value("系统默认数据不能删除"));
		mockMvc.perform(delete("/documentationTable/v1/delete/t1"))
				.andExpect(jsonPath("$.message").value("删除成功"));
		assertThat(count()).isEqualTo(2);
	}

	@Test
	public void deleteManyRefusesABatchHoldingASystemRow() throws Exception {
		// 一个id为1的普通行不应阻止批量删除
		save("{\"id\":\"1\",\"tableName\":\"biz_check\",\"system\":\"0\",\"start\":\"0\"}");
		// The batch t1,sys is refused as a whole: the count stays 4 (three setup rows plus row 1),
		// so t1 survives too. The batch t1,t2 then removes two rows, leaving sys and 1.
		mockMvc.perform(delete("/documentationTable/v1/delete?ids=t1,sys"))
				.andExpect(jsonPath("$.state").value(false))
				.andExpect(jsonPath("$.message").value("系统默认数据不能删除"));
		assertThat(count()).isEqualTo(4);
		mockMvc.perform(delete("/documentationTable/v1/delete?ids=t1,t2"))
				.andExpect(jsonPath("$.message").value("删除成功"));
		assertThat(count()).isEqualTo(2);
	}

	@Test
	public void checkSqlCountsRowsWithTheDmlCondition() throws Exception {
		// checkSql counts biz_check rows matching the dml condition: KIND_ = 'x' matches a and b,
		// so 2; a condition matching none gives the empty message; a missing table answers with
		// state false and the failure message.
		post("/documentationTable/v1/checkSql", "{\"tableName\":\"biz_check\",\"dml\":\"KIND_ = 'x'\"}")
				.andExpect(jsonPath("$.state").value(true))
				.andExpect(jsonPath("$.message").value("校验成功,数据一共有 2 条"));
		post("/documentationTable/v1/checkSql", "{\"tableName\":\"biz_check\",\"dml\":\"KIND_ = 'z'\"}")
				.andExpect(jsonPath("$.message").value("校验成功，数据为空"));
		post("/documentationTable/v1/checkSql", "{\"tableName\":\"biz_missing\"}")
				.andExpect(jsonPath("$.state").value(false))
				.andExpect(jsonPath("$.message").value("校验失败"));
	}

	/**
	 * Matchers.contains demands exactly these columns in declared order, ID_ then KIND_.
	 */
	@Test
	public void getFieldsListsTheColumns() throws Exception {
		get("/documentationTable/v1/getFields?tableName=biz_check")
				.andExpect(jsonPath("$.value[*].fieldName").value(Matchers.contains("ID_", "KIND_")));
	}
}
