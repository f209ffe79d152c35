/*
 * Serializable holder for one interest entry: its description, interest text, example and icon
 * URLs, and a vips string.
 */
package com.ralrorex.dingding.model.bean.member;

import java.io.Serializable;

public class InterestListBean implements Serializable{
    public String description;
    public String interest;
    public String exampleUrl;
    public String iconUrl;
    public String vips;
}
