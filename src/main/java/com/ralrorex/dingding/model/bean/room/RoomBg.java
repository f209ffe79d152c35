/*
 * Serializable room background option with id, name, picture URL and a selection flag.
 */
package com.ralrorex.dingding.model.bean.room;

import java.io.Serializable;

public class RoomBg implements Serializable {
    public int id;
    /**
     * 是否选中 0未选 1选中
     */
    public int isStatus;
    public String name;
    public String picUrl;
}
