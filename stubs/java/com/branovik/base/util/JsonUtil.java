/*
 * 平台基础库的替代实现（stand-in）：平台库不在本模块内，这里只写本模块调用的成员。
 */
package com.branovik.base.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.IOException;

/**
 * 描述:JSON工具
 */
public class JsonUtil {

	private static final ObjectMapper MAPPER = new ObjectMapper().registerModule(new JavaTimeModule());

	public static ObjectNode createObjectNode() {
		return MAPPER.createObjectNode();
	}

	public static String toJson(Object obj) throws IOException {
		return MAPPER.writeValueAsString(obj);
	}
}
