/*
 * Page payload of a follow or fans response: the inherited paging fields plus the list of user
 * entries.
 */
package com.ralrorex.dingding.model.bean.addressbook.response;

import com.ralrorex.dingding.model.bean.addressbook.FollowFansBean;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class HttpResponseFollowFansPages extends BaseHttpPageResponse {

    public List<FollowFansBean> list;
}
