/*
 * Serializable record of one background image with its URL, owner, position and link fields, plus
 * three int constants with codes 0, 1 and 2.
 */
package com.ralrorex.dingding.model.bean;

import java.io.Serializable;

public class BackgroundImage implements Serializable {

    public int userId;
    public int hrefType;
    public String hrefId;
    public int id;
    public String bgImgUrl;
    public boolean isDefault;
    public String createTime;
    public int pos;
    public int hrefUserId;

    public static final int TYPE_PICTURE = 0;
    public static final int TYPE_HOME = 1;
    public static final int TYPE_ROOM = 2;
}
