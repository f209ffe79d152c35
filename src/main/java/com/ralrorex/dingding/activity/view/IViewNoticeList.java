/*
 * Contract for NoticeListPresenter. setData receives NoticeList entries of the kind NoticeAdapter
 * draws, one per notice type.
 */
package com.ralrorex.dingding.activity.view;

import com.ralrorex.dingding.activity.presenter.NoticeListPresenter;
import com.ralrorex.dingding.model.bean.message.NoticeList;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

/**
 * View of the notice categories: receives one entry per notice type.
 */
public interface IViewNoticeList extends IViewProgress<NoticeListPresenter> {
    void setData(List<NoticeList> data);
}
