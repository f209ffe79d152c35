/*
 * Paged response whose list holds the RoomBg entries of one page, alongside the inherited paging
 * fields.
 */
package com.ralrorex.dingding.model.bean;

import com.ralrorex.dingding.model.bean.room.RoomBg;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class HttpResponseRoomBgPage extends BaseHttpPageResponse {
    public List<RoomBg> list;
}
