/*
 * Base of the integration tests: it starts the whole application under the test profile with
 * MockMvc, so requests reach the controllers without a real HTTP server, and exposes a
 * JdbcTemplate for preparing and checking tables directly. get and post wrap MockMvc calls; post
 * always sends its body as JSON.
 */
package com.branovik.documentation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * 描述:接口测试基类，服务连接 MariaDB 上的测试库（application-test.yml）
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
public abstract class ApiTest {

	@Autowired
	protected MockMvc mockMvc;

	@Autowired
	protected JdbcTemplate jdbcTemplate;

	protected ResultActions get(String url) throws Exception {
		return mockMvc.perform(MockMvcRequestBuilders.get(url));
	}

	protected ResultActions post(String url, String json) throws Exception {
		return mockMvc.perform(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(json));
	}
}
