package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.statistics.common.DeviceConfig;

/**
 * Stand-in for Umeng's common SDK set-up (com.umeng.commonsdk.UMConfigure), taken with the
 * analytics stand-in because the served version lacks a method the app calls. It starts nothing
 * and records nothing.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    /**
     * The device id and MAC address Umeng's console asks for when adding a test device.
     */
    public static String[] getTestDeviceInfo(Context context) {
        return new String[]{DeviceConfig.getDeviceIdForGeneral(context), DeviceConfig.getMac(context)};
    }
}
