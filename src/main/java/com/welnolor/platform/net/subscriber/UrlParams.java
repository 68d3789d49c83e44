/*
 * Converts between query strings and maps without decoding. parseQuery splits on "&" and "=", and
 * buildQuery joins entries back with optional UTF-8 encoding of values.
 */
package com.welnolor.platform.net.subscriber;

import com.welnolor.platform.utils.ObjectEmptyChecker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlParams {

    /**
     * 将url串转换成map
     *
     * @param query url结构
     * @return url的key,value集合
     */
    public static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        // query must not be null.
        String[] strings = query.split("&");
        if (ObjectEmptyChecker.isNotEmpty(strings)) {
            for (int i = 0; i < strings.length; i++) {
                String[] arr;
                String key;
                String value;
                // split drops trailing empty parts, so "a=" and "a" both give one part and an
                // empty value, while "a=b=c" gives three parts and is skipped.
                if ((arr = strings[i].split("=")).length == 2) {
                    key = arr[0];
                    value = arr[1];
                    // The literal text "null" as a value becomes an empty string.
                    if ("null".equals(value)) {
                        value = "";
                    }
                } else {
                    if (arr.length != 1) continue;
                    key = arr[0];
                    value = "";
                }
                if (ObjectEmptyChecker.isNotEmpty(key)) {
                    // A repeated key keeps its last value.
                    params.put(key, value);
                }
            }
        }
        return params;
    }

    /**
     * 将map拼接成url参数串，可选UTF-8编码
     *
     * @param params     url的key,value集合
     * @param needEncode 需要编码的
     * @return 转换后的字符串
     */
    public static String buildQuery(Map<String, String> params, boolean needEncode) {
        // Entries follow the map's iteration order, and a null map gives an empty string.
        StringBuilder new_query = new StringBuilder("");
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The separator goes before every entry after the first, judged by whether
                // anything has been written yet.
                if (ObjectEmptyChecker.isNotEmpty(new_query.toString())) {
                    new_query.append("&");
                }
                String value;
                value = entry.getValue() == null ? "" : entry.getValue();

                // Only values are encoded, never keys; with needEncode false, the values are
                // written raw.
                if (needEncode) {
                    try {
                        new_query.append(entry.getKey());
                        new_query.append("=");
                        new_query.append(URLEncoder.encode(value, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    new_query.append(entry.getKey());
                    new_query.append("=");
                    new_query.append(value);
                }
            }
        }
        return new_query.toString();
    }

}
