package com.zenderex.carbarn.prolate.helper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer {"code","message","data"}. data stays the raw Jackson tree (map, list or
 * scalar) until a caller asks for it as a bean, a list or a page.
 */
public class Result {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private int code;
    private String message;
    private Object data;

    /** Every code from 1000 to 1999 is a success (1001-1004 carry a state). */
    public boolean isSuccess() {
        return code >= 1000 && code < 2000;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public <T> T formatData(Class<T> cls) {
        return data == null ? null : MAPPER.convertValue(data, cls);
    }

    public <T> List<T> formatDatas(Class<T> cls) {
        return data == null ? null : MAPPER.<List<T>>convertValue(data,
                MAPPER.getTypeFactory().constructCollectionType(ArrayList.class, cls));
    }

    public <T> Page<T> formatPages(Class<T> cls) {
        return data == null ? null : MAPPER.<Page<T>>convertValue(data,
                MAPPER.getTypeFactory().constructParametricType(Page.class, cls));
    }
}
