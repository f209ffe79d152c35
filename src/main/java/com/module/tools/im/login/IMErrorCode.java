/*
 * Maps IM login and local database error codes to user-facing Chinese messages; getErrorInfo falls
 * back to the code's decimal text when the code is not one of the constants below.
 */
package com.module.tools.im.login;

public class IMErrorCode {

    /**
     * 密码错误
     */
    public static final int PWD_ERROR = 302;
    /**
     * 超时
     */
    public static final int TIME_OUT = 408;
    /**
     * 请求过度频繁
     */
    public static final int FREQUENT_LOGIN = 416;
    /**
     * 已有其他设备在线
     */
    public static final int KICKOUT = 417;
    /**
     * 连接服务器失败
     */
    public static final int NET_BROKEN = 415;


    /**
     * 本地数据库未打开
     */
    public static final int DB_NOT_OPEN = 1000;


    private static boolean isDebug = false;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    /**
     * 获取错误描述信息
     */
    public static String getErrorInfo(int code) {
        // Default for unlisted codes, so getErrorInfo(500) returns "500" rather than null or an
        // empty string.
        String string = String.valueOf(code);
        // Each case only replaces the default; a new constant needs a matching case here, or
        // callers see just the number.
        switch (code) {
            case PWD_ERROR:
                string = "账号或密码错误";
                break;
            case TIME_OUT:
                string = "服务器超时";
                break;
            case FREQUENT_LOGIN:
                string = "请求过度频繁";
                break;
            case KICKOUT:
                string = "已有其他设备在线";
                break;
            case NET_BROKEN:
                string = "连接服务器失败";
                break;

            case DB_NOT_OPEN:
                string = "本地数据库未打开";
                break;
        }

        return string;
    }
}
