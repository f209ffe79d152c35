package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for Umeng's device information helper
 * (com.umeng.commonsdk.statistics.common.DeviceConfig), taken with the analytics stand-in.
 */
public class DeviceConfig {

    public static String getDeviceIdForGeneral(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Apps cannot read the MAC address on current Android, so there is none to give.
     */
    public static String getMac(Context context) {
        return "";
    }
}
