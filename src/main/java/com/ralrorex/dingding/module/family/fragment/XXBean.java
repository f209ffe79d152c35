/*
 * Read-only holder: with no setters or constructor arguments, time and data stay null and 0f
 * unless filled reflectively.
 */
package com.ralrorex.dingding.module.family.fragment;

/**
 * One point of a ChartHelper line: when (the left line's times are "yyyy-MM-dd HH:mm", the right line's
 * begin with "HH:mm") and its value.
 */
public class XXBean {
    private String time;
    private float data;

    public String getTime() {
        return time;
    }

    public float getData() {
        return data;
    }
}
