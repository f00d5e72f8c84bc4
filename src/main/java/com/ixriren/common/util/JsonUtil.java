/*
 * Parses a JSON object string into a HashMap using one shared Jackson ObjectMapper.
 */
package com.ixriren.common.util;

import java.io.IOException;
import java.util.HashMap;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil {

	private static final ObjectMapper objectMapper = new ObjectMapper();

	/**
	 * JSON 객체 문자열을 HashMap으로 변환 (정수는 정수 그대로). null이나 잘못된 문자열이면 예외
	 */
	public static HashMap<String, Object> toHashMapObject(String json) throws IOException {
		// Jackson reads small integers as Integer and larger ones as Long; a top-level array or
		// scalar fails to map and throws.
		return objectMapper.readValue(json, new TypeReference<HashMap<String, Object>>() {});
	}
}
