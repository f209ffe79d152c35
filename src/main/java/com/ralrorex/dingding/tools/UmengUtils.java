/*
 * Sets up Umeng analytics once per process and records register or login events tagged with the
 * user id.
 */
package com.ralrorex.dingding.tools;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class UmengUtils {
    private static final String TAG = "UmengUtils";
    static boolean hasInit = false;
    /**
     * 初始化U盟
     *
     * @param context
     * @param umengAppKey
     * @param channel
     */
    public static void initUmeng(Context context, String umengAppKey, String channel, boolean isLog) {
        // Static guard: repeat calls do nothing, so a later key, channel or log setting is
        // ignored.
        if (!hasInit) {
            Log.d(TAG, "init umeng ");
            UMConfigure.init(context, umengAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
            UMConfigure.setLogEnabled(isLog);
            //统计集合模式
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            UMConfigure.getTestDeviceInfo(context);
            hasInit = true;
        }

    }

    public static void registEvent(Context context, boolean isPre,int id) {
       // true logs the "__register" event and false logs "__login"; both carry the id under
       // "userid".
       if (isPre) {
           Map<String, Object> params = new HashMap<String, Object>();
           params.put("userid",id);
           MobclickAgent.onEvent(context,"__register",params);
       } else {
           Map<String, Object> loginParams = new HashMap<String, Object>();
           loginParams.put("userid",id);
           MobclickAgent.onEvent(context,"__login",loginParams);
       }
    }
}
