/*
 * Appends an OSS resize rule for the given width to an image address.
 */
package com.module.tools.util;

import android.text.TextUtils;

/**
 * 图片地址加上OSS缩放规则, 取指定宽度的缩略图 (an earlier width is replaced)
 */
public class ChangeImgUrlRule {

    public static String ChangeUrlWithRule(String url, String width) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Example: "a.jpg?x-oss-process=image/resize,w_100" with width "200" is cut to "a.jpg" and
        // becomes "a.jpg?x-oss-process=image/resize,w_200"; anything after the old rule is dropped
        // too.
        if (url.indexOf("x-oss-process") > 0) { // an earlier rule is replaced with its ? or &
            url = url.substring(0, url.indexOf("x-oss-process") - 1);
        }
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_" + width;
    }
}
