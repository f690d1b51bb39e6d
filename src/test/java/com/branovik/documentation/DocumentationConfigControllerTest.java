/*
 * Exercises the config and error-log endpoints end to end. Before all tests a Python process
 * serving the portal endpoints is started on port 18090; saving a config makes the service call it
 * through the real PortalFeignService, and the tests read the resulting trigger back through the
 * same client. The error-log test writes through the API and finds the generated id in the table
 * by its DATA_ID_.
 */
package com.branovik.documentation;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.branovik.base.feign.PortalFeignService;

import java.net.Socket;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 配置保存经真实的 Feign 客户端调用门户替代服务 stubs/portal.py（端口见 application-test.yml）
 */
public class DocumentationConfigControllerTest extends ApiTest {

	private static Process portal;

	@Autowired
	private PortalFeignService portalFeignService;

	@BeforeAll
	public static void startPortal() throws Exception {
		portal = new ProcessBuilder("python3", "stubs/portal.py", "18090").inheritIO().start();
		// Waits at most about 5 seconds, 50 tries 100 ms apart; if the port never opens the loop
		// just ends and the tests run without a portal.
		for (int i = 0; i < 50; i++) {
			try (Socket socket = new Socket("127.0.0.1", 18090)) {
				return;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
	}

	@AfterAll
	public static void stopPortal() {
		portal.destroy();
	}

	/**
	 * Saves config row 1 with the given autorun flag and a daily 01:00 Quartz cron, then returns
	 * the job's trigger; requiring exactly one trigger means repeated saves must replace it rather
	 * than add another.
	 */
	private ObjectNode saveConfig(String autorun) throws Exception {
		post("/documentationConfig/v1/save", "{\"id\":\"1\",\"autorun\":\"" + autorun + "\",\"autorunConfig\":\"0 0 1 * * ?\"}")
				.andExpect(jsonPath("$.message").value("更新数据归档配置表成功"));
		List<ObjectNode> triggers = portalFeignService.getTriggersJsonByJob("数据归档定时任务");
		assertThat(triggers).hasSize(1);
		return triggers.get(0);
	}

	@Test
	public void saveMovesTheAutorunTrigger() throws Exception {
		// The trigger carries the cron as its description; autorun 2 pauses it, 1 resumes it, and
		// the stored autorun follows the last save.
		ObjectNode trigger = saveConfig("1");
		assertThat(trigger.get("triggerName").asText()).isEqualTo("数据归档");
		assertThat(trigger.get("description").asText()).isEqualTo("0 0 1 * * ?");
		assertThat(trigger.get("state").asText()).isEqualTo("NORMAL");
		assertThat(saveConfig("2").get("state").asText()).isEqualTo("PAUSED");
		assertThat(saveConfig("1").get("state").asText()).isEqualTo("NORMAL");
		get("/documentationConfig/v1/getDetail?id=1").andExpect(jsonPath("$.value.autorun").value("1"));
	}

	@Test
	public void errorLogSaveIsReadBack() throws Exception {
		// Clears rows left by an earlier run, because queryForObject below fails unless exactly
		// one row has DATA_ID_ log1.
		jdbcTemplate.update("delete from bpm_documentation_error_log where DATA_ID_ = 'log1'");
		post("/documentationErrorLog/v1/save", "{\"tableName\":\"sync_order\",\"dataId\":\"log1\",\"reason\":\"too long\"}")
				.andExpect(jsonPath("$.message").value("添加同步错误日志表成功"));
		String id = jdbcTemplate.queryForObject("select ID_ from bpm_documentation_error_log where DATA_ID_ = 'log1'", String.class);
		get("/documentationErrorLog/v1/getDetail?id=" + id)
				.andExpect(jsonPath("$.value.tableName").value("sync_order"))
				.andExpect(jsonPath("$.value.reason").value("too long"));
	}
}
