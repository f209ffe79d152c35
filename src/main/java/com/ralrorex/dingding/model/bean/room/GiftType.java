/*
 * Gift entry with an int id, a name and a URL, plus giveId held as a string.
 */
package com.ralrorex.dingding.model.bean.room;

public class GiftType {
    public int id;
    public String name;
    public String url;
    public String giveId;
}
