package com.tencent.connect.common;

/**
 * Stand-in for the QQ open SDK's constants (com.tencent.connect.common.Constants), which is not
 * served by any registry. REQUEST_LOGIN is the request code the app compares results with.
 */
public class Constants {
    public static final int REQUEST_LOGIN = 11101;
}
