/*
 * Holds the logged-in user session: logging out wipes the stored login values in shared
 * preferences and then resets the in-memory UserCache fields.
 */
package com.ralrorex.dingding.loginapi;

import com.ralrorex.dingding.base.UserCache;
import com.module.tools.util.SharedPreferenceUtil;

public class UserManage {

    private static UserManage instance;

    /**
     * Creates the single instance on the first call; every later call returns that same object.
     */
    public static UserManage getInstance() {
        if (instance == null) {
            instance = new UserManage();
        }
        return instance;
    }

    /**
     * 清除登陆信息
     */
    private void cleanLoginInfo() {
        SharedPreferenceUtil.saveString("username", "");
        SharedPreferenceUtil.saveInt("loginType", 0);
        SharedPreferenceUtil.saveString("login_token", "");
        SharedPreferenceUtil.saveString("user_id", "");
        SharedPreferenceUtil.saveString("login_token", null);

        SharedPreferenceUtil.saveInt("current_room_id", -1);
    }

    /**
     * Clears the persisted values first, then the in-memory cache, so both end up empty.
     */
    public void loginOut() {
        cleanLoginInfo();

        UserCache.userInfo = null;
        UserCache.userId = 0;
        UserCache.mToken = "";
    }

}
