/*
 * Groups guard counts and status for a room and live session with the current guard and a paged
 * guard list.
 */
package com.ralrorex.dingding.model.bean.room;

public class GuardBean {
    public int guardNum;
    public int validStatus;
    public int roomId;
    public int liveId;
    public GuardUserBean nowGuard;
    public GuardUserBeanPage pageInfo;
}
