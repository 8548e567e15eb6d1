package com.ralletor.frame.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * JSON through one Jackson mapper that skips unknown properties. Malformed input throws
 * IllegalArgumentException.
 */
public class JsonUtils {

	private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public static <T> T read(String json, Class<T> cls) {
		try {
			return MAPPER.readValue(json, cls);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** source is JSON text or an already parsed value (a List of Maps). */
	public static <T> List<T> readList(Object source, Class<T> cls) {
		JavaType type = MAPPER.getTypeFactory().constructCollectionType(List.class, cls);
		if (source instanceof String)
			try {
				return MAPPER.readValue((String) source, type);
			} catch (IOException e) {
				throw new IllegalArgumentException(e);
			}
		return MAPPER.convertValue(source, type);
	}
}
