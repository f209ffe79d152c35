/*
 * Carries one page of RoomListBean entries on top of the paging response base, reachable through
 * the public list field or through its getter and setter.
 */
package com.ralrorex.dingding.model.bean.room.reponse;

import com.ralrorex.dingding.model.bean.room.RoomListBean;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class HttpPageResponseRoomList extends BaseHttpPageResponse {

    public List<RoomListBean> list;

    public List<RoomListBean> getList() {
        return list;
    }

    public void setList(List<RoomListBean> list) {
        this.list = list;
    }
}
