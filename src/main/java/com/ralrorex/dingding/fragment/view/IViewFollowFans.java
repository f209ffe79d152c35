/*
 * View contract for follow and fan lists: FollowFansPresenter delivers a page of results, reports
 * failure, or asks the row at one position to redraw.
 */
package com.ralrorex.dingding.fragment.view;

import com.ralrorex.dingding.fragment.present.FollowFansPresenter;
import com.ralrorex.dingding.model.bean.addressbook.response.HttpResponseFollowFansPages;
import com.module.uiframe.view.IViewProgress;

public interface IViewFollowFans extends IViewProgress<FollowFansPresenter> {

    void refreshFollowFans(HttpResponseFollowFansPages resPages);

    void followFansFail();

    void refreshItem(int postion);
}
