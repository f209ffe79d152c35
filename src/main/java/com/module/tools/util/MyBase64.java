/*
 * Base64 encoding and decoding through java.util.Base64.
 */
package com.module.tools.util;

import android.util.Base64;

/**
 * Base64 编解码 (不依赖 android.util.Base64 的实现, AESEncoder.main 在 JVM 上也能用);
 * flags 取 android.util.Base64 的常量, 只区分 NO_WRAP
 */
public class MyBase64 {

    public static byte[] encode(byte[] input, int flags) {
        if ((flags & Base64.NO_WRAP) != 0) {
            return java.util.Base64.getEncoder().encode(input);
        }
        // Without NO_WRAP, the output is split into 76-character lines separated by a newline.
        return java.util.Base64.getMimeEncoder(76, new byte[]{'\n'}).encode(input);
    }

    public static byte[] decode(byte[] input, int flags) {
        // The MIME decoder skips characters outside the alphabet, so both wrapped and unwrapped
        // input decode.
        return java.util.Base64.getMimeDecoder().decode(input);
    }
}
