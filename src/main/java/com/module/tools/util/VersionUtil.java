/*
 * Returns the version name reported by HttpUtil.getVersionName.
 */
package com.module.tools.util;

import android.content.Context;

import com.module.tools.network.HttpUtil;

/**
 * 版本信息
 */
public class VersionUtil {

    public static String getVersionName(Context context) {
        return HttpUtil.getVersionName();
    }
}
