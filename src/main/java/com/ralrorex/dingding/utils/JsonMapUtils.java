package com.ralrorex.dingding.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Turns a JSON object (as text, or as an already parsed value) into a Map.
 */
public class JsonMapUtils {
    private static final Gson GSON = new Gson();

    public static Map<String, Object> getMap(Object json) {
        String text = json instanceof String ? (String) json : GSON.toJson(json);
        return GSON.fromJson(text, new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
