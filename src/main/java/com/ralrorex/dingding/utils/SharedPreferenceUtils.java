/*
 * Shared wrapper over one preferences file, opened once from the application context; put picks
 * the typed setter from the value's runtime class, and getString reads text back.
 */
package com.ralrorex.dingding.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.module.tools.util.SharedPreferenceUtil;

/**
 * Instance-style access to the same preference file as SharedPreferenceUtil, so a value saved
 * through one is read by the other (login_token, user_id, ...).
 */
public class SharedPreferenceUtils {
    private static SharedPreferenceUtils instance;
    private final SharedPreferences preferences;

    private SharedPreferenceUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(SharedPreferenceUtil.SHAREPRE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferenceUtils(context);
        }
        return instance;
    }

    /** Saves a String, Integer, Long, Float or Boolean; anything else is saved as its text. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A Double or other type is stored as its toString text, so 1.5d reads back as "1.5";
            // a null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        editor.apply();
    }

    /** The saved text, or "" when there is none. */
    public String getString(String key) {
        // If the key holds a non-string value, such as an Integer saved by put, SharedPreferences
        // throws ClassCastException here.
        return preferences.getString(key, "");
    }
}
