/*
 * Wraps one badge count.
 */
package com.ralrorex.dingding.model.bean.user;

/**
 * 徽章数
 */

public class BageNum {
    public int num;
}
