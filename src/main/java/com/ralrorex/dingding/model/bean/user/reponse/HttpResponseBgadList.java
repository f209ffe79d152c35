/*
 * Page response holding the WearBg list that HttpResponseBadgeList decodes its data into.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import com.ralrorex.dingding.model.bean.user.WearBg;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class HttpResponseBgadList extends BaseHttpPageResponse {

    public List<WearBg> list;

}
