/*
 * Login request built from a login type: every instance takes deviceNo from DeviceUtil.getUUID,
 * and a device login also uses that value as username. save then writes username and loginType to
 * shared preferences.
 */
package com.ralrorex.dingding.model.bean.user.request;

import com.module.tools.util.DeviceUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;

import java.io.Serializable;

/**
 * @className Login
 */
public class Login implements Serializable {

    /**
     * 登录类型
     * 类型：1、设备id 2、微信 3、QQ
     */
    public int loginType;
    public static final int LOGIN_TYPE_DEVICE = 1;
    public static final int LOGIN_TYPE_WX = 2;
    public static final int LOGIN_TYPE_QQ = 3;
    /**
     * 设备id号
     */
    public String deviceId;
    /**
     * 微信授权编码
     */
    public String code;
    /**
     * 昵称
     */
    public String nickName;
    /**
     * 头像
     */
    public String ico;
    /**
     * 性别 1男2女
     */
    public int sex;
    /**
     * 本地唯一标识
     */
    public String deviceNo;
    /**
     * 用户名
     */
    public String username;

    /**
     * 密码
     */
    public String password;

    public Login(int loginType) {
        deviceNo = DeviceUtil.getUUID();
        Logger.e("deviceNo：" + deviceNo);
        // Only a device login fills username here; for WeChat or QQ it stays null until the caller
        // sets it.
        if (loginType == LOGIN_TYPE_DEVICE) {
            username = deviceNo;
        }
        this.loginType = loginType;
    }

    /**
     * Stores username as it stands, so calling save before a username is set hands null to
     * SharedPreferenceUtil for non-device logins.
     */
    public void save() {
        SharedPreferenceUtil.saveString("username", username);
        SharedPreferenceUtil.saveInt("loginType", loginType);
    }
}
