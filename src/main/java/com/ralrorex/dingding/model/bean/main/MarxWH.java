/*
 * Holds a marquee width and height as plain int fields.
 */
package com.ralrorex.dingding.model.bean.main;

/**
 * 跑马灯宽高
 */
public class MarxWH {
    public int width;
    public int height;
}
