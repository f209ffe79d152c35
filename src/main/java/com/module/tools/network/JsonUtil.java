/*
 * Converts between Java objects and JSON with two Gson instances created in init, and flattens raw
 * JSON text into nested maps using org.json. init has to be called first: until then both Gson
 * fields are null and getJson or getBean throw a NullPointerException. Dates are read with a
 * date-and-time pattern but written with a date-only pattern, so a round trip through getJson
 * drops the time of day.
 */
package com.module.tools.network;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json转换帮助类
 *
 */
public class JsonUtil {

	/**
	 * Used only for parsing in getBean; expects dates shaped like "yyyy-MM-dd HH:mm:ss".
	 */
	static Gson gsonIn;
	/**
	 * Used only for serializing in getJson; writes dates as "yyyy-MM-dd" with no time part.
	 */
	static Gson gsonOut;

    static JsonUtil jsonUtil;
	
	
	public static void init(){
		jsonUtil = new JsonUtil();
        gsonIn = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        gsonOut = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
	}


    public static String getJson(Object object) {
        return gsonOut.toJson(object);
    }

    /**
     * Any parse failure, including a type mismatch, is printed and turned into a null result, so
     * callers must check for null.
     */
    public static <T> T getBean(String response, Type token) {
        try {
        	return gsonIn.fromJson(response, token);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return null;
    }
    
    /**
     * 使用递归调用 将json字符串转换为map集合
     */
    public static Map<String, Object> jsonToMap(String json) {
        // Arrays become maps keyed by index strings, objects keep their keys, and every scalar is
        // stored as its string form; for example [1,{"a":true}] gives {"0":"1","1":{"a":"true"}}.
        // Empty input and text starting with neither bracket yield an empty map, while malformed
        // JSON yields null.
        Map<String, Object> resultMap = new HashMap<String, Object>();

        // 如果json字符串为空，直接返回空的map
        if (TextUtils.isEmpty(json)) {
            return resultMap;
        }
        json = json.trim();
        try {
            if (json.charAt(0) == '[') {// 处理json字符串为json数组情况下
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object jsonObjectEach = jsonArray.get(i);
                    if (jsonObjectEach instanceof JSONArray || jsonObjectEach instanceof JSONObject) {
                        // Nested containers are re-serialized and parsed again by a recursive
                        // call, so recursion depth follows nesting depth.
                        resultMap.put(i + "", jsonToMap(jsonObjectEach.toString().trim()));
                    } else {
                        resultMap.put(i + "", jsonArray.getString(i));
                    }
                }
            } else if (json.charAt(0) == '{') {// 处理json字符串为json对象情况下
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object jsonObjectEach = jsonObject.get(key);
                    if (jsonObjectEach instanceof JSONArray || jsonObjectEach instanceof JSONObject) {
                        resultMap.put(key, jsonToMap(jsonObjectEach.toString().trim()));
                    } else {
                        resultMap.put(key, jsonObjectEach.toString().trim());
                    }
                }
            } else {
                Log.e("异常", "json2Map: 字符串格式错误");
            }
        } catch (JSONException e) {
            Log.e("异常", "json2Map: ", e);
            return null;
        }
        return resultMap;
    }

}
