/*
 * Smoke test: once the context is up, the config detail endpoint must return row 1 with dataKey
 * archive, a row the test database must already hold since nothing here creates it.
 */
package com.branovik.documentation;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

public class DocumentationApplicationTest extends ApiTest {

	@Test
	public void startsAndServesTheConfigRow() throws Exception {
		get("/documentationConfig/v1/getDetail?id=1")
				.andExpect(jsonPath("$.state").value(true))
				.andExpect(jsonPath("$.value.id").value("1"))
				.andExpect(jsonPath("$.value.dataKey").value("archive"));
	}
}
