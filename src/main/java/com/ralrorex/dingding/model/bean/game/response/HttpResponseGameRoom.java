/*
 * Paged game room payload: inherited paging fields plus the list of GameRoom entries.
 */
package com.ralrorex.dingding.model.bean.game.response;

import com.ralrorex.dingding.model.bean.game.GameRoom;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class HttpResponseGameRoom extends BaseHttpPageResponse {

    public List<GameRoom> list;
}
