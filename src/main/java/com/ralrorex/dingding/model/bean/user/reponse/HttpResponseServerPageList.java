/*
 * Page response carrying the AuthPlayInfo list that HttpResponseServerList decodes its data into.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import com.ralrorex.dingding.model.bean.user.AuthPlayInfo;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class HttpResponseServerPageList extends BaseHttpPageResponse {
    public List<AuthPlayInfo> list;
}
