/*
 * Persists the IM account and token as strings in a private preferences file named IM, reached
 * through the context that init stores; every getter and setter goes through the shared saveString
 * and getString helpers.
 */
package com.module.tools.im.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SP存储(持久化)
 */
public class IMPreferences {

	private static Context context;

	/**
	 * Must run before any save or get call, because getSharedPreferences dereferences this
	 * context.
	 */
	public static void init(Context context) {
		IMPreferences.context = context;
	}

	private static final String KEY_USER_ACCOUNT = "account";
	private static final String KEY_USER_TOKEN = "token";

	public static void saveUserAccount(String account) {
		saveString(KEY_USER_ACCOUNT, account);
	}

	public static String getUserAccount() {
		return getString(KEY_USER_ACCOUNT);
	}

	public static void saveUserToken(String token) {
		saveString(KEY_USER_TOKEN, token);
	}

	public static String getUserToken() {
		return getString(KEY_USER_TOKEN);
	}

	private static void saveString(String key, String value) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putString(key, value);
		// commit writes synchronously, and its success flag is ignored.
		editor.commit();
	}

	private static String getString(String key) {
		// Returns null when the key was never saved.
		return getSharedPreferences().getString(key, null);
	}

	static SharedPreferences getSharedPreferences() {
		return context.getSharedPreferences("IM", Context.MODE_PRIVATE);
	}
}
