/*
 * Groups the users in a PK with room id, type and time values.
 */
package com.ralrorex.dingding.model.bean.room;

import java.util.List;

public class PkData {

    public List<PkUser> list;
    public int roomId;
    public int type;
    public int time;
}
