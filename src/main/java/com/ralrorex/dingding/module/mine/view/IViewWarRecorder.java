/*
 * View contract that WarRecorderPresenter feeds from its handler: refreshTotal takes the parsed
 * combat totals, and refreshRecently takes the parsed recent-combat data bean.
 */
package com.ralrorex.dingding.module.mine.view;

import com.ralrorex.dingding.model.bean.user.WarRecorderTotalInfo;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseWarRecorder;
import com.ralrorex.dingding.module.mine.presenter.WarRecorderPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewWarRecorder extends IViewProgress<WarRecorderPresenter> {

    void refreshTotal(WarRecorderTotalInfo dataBean);

    void refreshRecently(HttpResponseWarRecorder bean);
}
