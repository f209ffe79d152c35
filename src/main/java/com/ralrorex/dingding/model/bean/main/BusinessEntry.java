/*
 * Describes one business entry with an id, name, icon and link.
 */
package com.ralrorex.dingding.model.bean.main;

/**
 * 业务入口
 */
public class BusinessEntry {
    public int id;
    public String name;
    public String iconUrl;
    public String linkUrl;
}
