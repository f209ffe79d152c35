/*
 * PK request fields are set directly, and the static PK_MEILI (1) and PK_RENQI (2) codes sit
 * alongside type.
 */
package com.ralrorex.dingding.model.bean.room.request;

public class HttpRequestPk {
    public static int PK_MEILI = 1;
    public static int PK_RENQI = 2;

    public int userId;
    public String targetUserId1;
    public String targetUserId2;
    public int roomId;
    public int time;
    public int type;
}
