/*
 * Public-field item with two ids, a sort value, emName, two URLs and a select flag.
 */
package com.ralrorex.dingding.network.bean;

public class ChatEnjoyBean {
    public int id;
    public int categoryId;
    public int sort;
    public String emName;
    public String emUrl;
    public String animUrl;
    public boolean select;
}
