/*
 * Plain record tying an activity id to a user id and a save time.
 */
package com.ralrorex.dingding.model.bean.active;

public class ActiveSave {

    public int id;
    public int userId;
    public long saveTime;
}
