/*
 * Thin entry point that passes the text straight on, adding no checks or handling of its own.
 */
package com.ralrorex.dingding.utils;

import com.module.tools.network.JsonUtil;

import java.util.Map;

/**
 * Turns a JSON object text into a Map (JsonUtil.jsonToMap: numbers stay as the JSON wrote them).
 */
public class JsonMapUtils {

    public static Map<String, Object> getMap(String json) {
        return JsonUtil.jsonToMap(json);
    }
}
