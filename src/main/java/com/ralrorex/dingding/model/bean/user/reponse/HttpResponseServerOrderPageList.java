/*
 * Page response carrying the PlayOrderInfo list that HttpResponseServerOrderList decodes its data
 * into.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import com.ralrorex.dingding.model.bean.user.PlayOrderInfo;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class HttpResponseServerOrderPageList extends BaseHttpPageResponse {
    public List<PlayOrderInfo> list;
}
