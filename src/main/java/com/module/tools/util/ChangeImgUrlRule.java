package com.module.tools.util;

import android.text.TextUtils;

/**
 * 图片地址加上OSS缩放规则, 取指定宽度的缩略图
 */
public class ChangeImgUrlRule {

    public static String ChangeUrlWithRule(String url, String width) {
        if (TextUtils.isEmpty(url) || url.contains("x-oss-process")) {
            return url;
        }
        return url + "?x-oss-process=image/resize,w_" + width;
    }
}
