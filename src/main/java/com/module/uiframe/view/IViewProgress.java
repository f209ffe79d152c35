/*
 * Contract for pages that show an indicator while their presenter's request is pending.
 */
package com.module.uiframe.view;

import com.module.mvpframe.view.IViewBase;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * 带加载进度的页面: 请求开始时 showProgress, 结果到达 (成功或失败) 后 hideProgress
 */
public interface IViewProgress<P extends IPresenterProgress> extends IViewBase<P> {
    void showProgress();

    void hideProgress();
}
