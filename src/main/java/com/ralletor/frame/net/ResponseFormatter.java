/*
 * Turns a raw response string into a typed result through one formate method, with four stock
 * implementations: pass-through, null turned into an empty string, integer parsing, and JSON
 * mapping to a given class.
 */
package com.ralletor.frame.net;

import com.ralletor.frame.utils.JsonUtils;
import com.ralletor.frame.utils.StringUtils;

public interface ResponseFormatter <T> {

    T formate(String responseMessage);

    /** 返回原始数据 */
    class None implements ResponseFormatter<String> {
        @Override
        public String formate(String responseMessage) {
            return responseMessage;
        }
    }

    /** 返回的是字符串类型 */
    class FString implements ResponseFormatter<String> {
        @Override
        public String formate(String responseMessage) {
            if (responseMessage == null)
                return "";
            return responseMessage;
        }
    }

    /** 返回的是整数类型 */
    class FInteger implements ResponseFormatter<Integer> {
        @Override
        public Integer formate(String responseMessage) {
            // Input that StringUtils treats as empty yields 0; other text goes to Integer.valueOf,
            // so "12" gives 12 while "abc" throws NumberFormatException.
            if (StringUtils.isEmpty(responseMessage))
                return 0;
            return Integer.valueOf(responseMessage);
        }
    }

    /** 返回的是json类型 */
    class JsonResponseFormatter<T> implements ResponseFormatter<T> {

        private Class<T> cls;

        public JsonResponseFormatter(Class<T> cls) {
            super();
            this.cls = cls;
        }

        @Override
        public T formate(String responseMessage) {
            // Empty input returns null without calling JsonUtils, so callers must handle a null
            // result.
            if (StringUtils.isEmpty(responseMessage))
                return null;
            return JsonUtils.read(responseMessage, cls);
        }
    }
}
