/*
 * Holds the signed-in IM account in memory only, in a static field, beside a context stored by
 * init.
 */
package com.module.tools.im.database;

import android.content.Context;

/**
 * 内存缓存(动态)
 */
public class IMCache {

	private static Context context;
	private static String account;

	public static void init(Context context) {
		IMCache.context = context;
	}

	public static String getAccount() {
		// Returns null until setAccount has been called.
		return account;
	}

	public static void setAccount(String account) {
		IMCache.account = account;
	}
}
