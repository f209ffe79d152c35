/*
 * Pairs a list of FollowFansBean users with a list of RoomListBean rooms.
 */
package com.ralrorex.dingding.model.bean.room;

import com.ralrorex.dingding.model.bean.addressbook.FollowFansBean;

import java.util.List;

public class UserRoom {

    public List<FollowFansBean> userList;
    public List<RoomListBean> roomList;
}
