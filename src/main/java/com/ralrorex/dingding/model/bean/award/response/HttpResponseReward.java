/*
 * Paged reward payload parsed by HttpResponseBaseReward: inherited paging fields plus a list of
 * RewardBean entries.
 */
package com.ralrorex.dingding.model.bean.award.response;

import com.ralrorex.dingding.model.bean.award.RewardBean;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class HttpResponseReward extends BaseHttpPageResponse {

    public List<RewardBean> list;
}
