/*
 * Invoked by UploadCallback through HttpUtil.callback when a response carries code 1010.
 */
package com.module.tools.network;

/**
 * describe: 登录失效接口回调
 */
public interface LoginInvalidCallback {

    void loginInvalid();
}
