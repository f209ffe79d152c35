/*
 * Static, package-visible settings for the game module: app credentials, login endpoint, UI
 * language, one shared SudMGCfg instance, and the user and room IDs it uses.
 */
package com.ralrorex.dingding.module.game;

import com.ralrorex.dingding.module.game.adapter.UserUtils;

public class AppConfig {

    protected static final String APP_ID = "YOUR_APP_ID";

    /**
     * 应用的 App Key，与 App ID 配套使用
     */
    protected static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * 服务端登录地址
     */
    protected static final String kLoginUrl = "https://fat-mgp-hello.sudden.ltd/login/v3";

    /**
     * 语言配置
     */
    protected static String kLanguage = "zh-CN";


    /**
     * 全局游戏配置
     */
    protected static SudMGCfg kSudMGCfg = new SudMGCfg();

    /**
     * Generated once, when the class is first loaded, and the same value is used for the rest of
     * the process.
     */
    protected static final String kUserID = UserUtils.genUserID();
    protected static final String kRoomID = "10000001";

}
