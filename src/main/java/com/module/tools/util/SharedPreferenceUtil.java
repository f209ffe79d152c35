/*
 * Stores app settings in one private SharedPreferences file named by SHAREPRE_NAME, through static
 * typed save and get pairs that share the key constants below. init must run before any other
 * method, because every read and write goes through getSharedPreferences, which uses the static
 * context. Every save uses commit, which writes to disk synchronously on the calling thread. When
 * a key is absent the getters fall back to fixed defaults: null, -1, false or an empty set.
 */
package com.module.tools.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * sharedpreference
 */

public class SharedPreferenceUtil {
    public static final String SHAREPRE_NAME = "social_contact";
    public static final String MUSIC="music";
    /**
     * Set once by init and read on every access; it is null until then, so earlier calls throw
     * NullPointerException.
     */
    private static Context context;
    public static final String KEY_GUIDE_SHOW = "guide_show";
    public static final String KEY_LANGUAGE="key_language";
    public static final String KEY_AGREE_XIEYI="agree_xieyi";
    public static final String KEY_USER_ID="user_id";
    public static final String KEY_RECOMMEND_TYPE="recommend_type";
    public static final String KEY_ROOM_SEARCH="key_room_search";
    public static final String KEY_ROOM_GIFT_EFFECT="gift_effect";
    public static final String KEY_GAME_ROOM_GIFT_EFFECT="gift_game_effect";
    public static final String KEY_LOGIN_TOKEN="login_token";
    public static final String KEY_LAST_LOGIN_TYPE="key_last_login_type";
    public static final String KEY_CURRENT_ROOM_ID="current_room_id";
    public static final String KEY_ACTIVE_WARN_TIME="key_active_warn_time";
    public static final String KEY_TEENAGER_WARN_TIME="key_teenager_warn_time";
    public static final String KEY_WARN_NOTIFICATION="key_warn_notification";
    public static final String KEY_EMULATOR_GIF="key_emulator_gif";
    public static final String KEY_CHANNEL_AGRO="channel_agro";
    public static final String KEY_CHANNEL_AGRO_SANG="channel_agro_sang";
    public static final String KEY_CHANNEL_AGRO_SANG_CARD="channel_agro_sang_card";
    public static final String KEY_CHANNEL_AGRO_CHAT_ROOM="channel_agro_chat_room";
    // 记录用户未授权打开定位权限状态
    public static final String KEY_LOCATION_PERMISSION_QUERY="location_permission_query";
    // 记录用户未授权打开录音权限状态
    public static final String KEY_AUDIO_QUERY="audio_permission_query";
    // 记录用户未授权打开拍照权限状态
    public static final String KEY_CREAM_QUERY="cream_permission_query";
    // 记录用户未授权打开获取外部目录权限状态
    public static final String KEY_EXTERNAL_PERMISSION_QUERY="external_permission_query";
    // 记录用户未授权打开电话权限状态
    public static final String KEY_PHONE_PERMISSION_QUERY="phone_permission_query";

    public static void init(Context context){
        SharedPreferenceUtil.context=context;
    }

    // 是否存在设置
    public static boolean exist(String key) {
        // Lets callers tell a stored value from a getter's default, for example a saved -1 from an
        // absent int.
        SharedPreferences preferences = getSharedPreferences(SHAREPRE_NAME);
        return preferences.contains(key);
    }

    // 存储设置
    public static void saveString(String key, String value) {
        SharedPreferences preferences = getSharedPreferences(SHAREPRE_NAME);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        // Each save opens its own Editor and commits one key, so saving several keys costs one
        // disk write each.
        edit.commit();
    }

    public static void saveStringSet(String key, Set<String> value) {
        SharedPreferences preferences = getSharedPreferences(SHAREPRE_NAME);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putStringSet(key, value);
        edit.commit();
    }

    public static String getString(String key) {
        SharedPreferences preferences = getSharedPreferences(SHAREPRE_NAME);
        return preferences.getString(key, null);
    }

    // 存储int
    public static void saveInt(String key, int value) {
        SharedPreferences preferences = getSharedPreferences(SHAREPRE_NAME);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static int getInt(String key) {
        SharedPreferences preferences = getSharedPreferences(SHAREPRE_NAME);
        // -1 comes back both for a missing key and for a stored -1; use exist to tell them apart.
        return preferences.getInt(key, -1);
    }

    public static void saveBoolean(String key, boolean value) {
        SharedPreferences preferences = getSharedPreferences(SHAREPRE_NAME);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static boolean getBoolean(String key) {
        SharedPreferences preferences = getSharedPreferences(SHAREPRE_NAME);
        // Missing keys read as false, so flags stored here default to off.
        return preferences.getBoolean(key, false);
    }

    /**
     * The argument is a preferences file name, not an entry key; the class itself only passes
     * SHAREPRE_NAME. MODE_PRIVATE keeps the file to this app.
     */
    public static SharedPreferences getSharedPreferences(String key){
        return context.getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    public static Set<String> getStringSet(String key){
        SharedPreferences preferences = getSharedPreferences(SHAREPRE_NAME);
        // A missing key yields a fresh empty HashSet on each call. A stored set comes from
        // SharedPreferences and, by Android's contract, must not be modified; copy it before
        // changing and saving it.
        return preferences.getStringSet(key,new HashSet<>());
    }
}
