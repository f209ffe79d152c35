/*
 * Declares the app's two custom permission names as string constants inside a nested permission
 * class.
 */
package com.ralrorex.dingding;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.ralrorex.dingding.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.ralrorex.dingding.permission.MIPUSH_RECEIVE";
    }
}
