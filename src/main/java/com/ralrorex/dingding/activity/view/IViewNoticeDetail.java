/*
 * NoticeDetailPresenter hands the loaded NoticeData of one notice to showData, with the progress
 * calls wrapped around the request.
 */
package com.ralrorex.dingding.activity.view;

import com.ralrorex.dingding.activity.presenter.NoticeDetailPresenter;
import com.ralrorex.dingding.model.bean.message.NoticeData;
import com.module.uiframe.view.IViewProgress;

/**
 * View of one system notice.
 */
public interface IViewNoticeDetail extends IViewProgress<NoticeDetailPresenter> {
    void showData(NoticeData data);
}
