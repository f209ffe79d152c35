package com.module.uiframe.presenter;

import com.module.mvpframe.presenter.IPresenterBase;
import com.module.uiframe.view.IViewProgress;

/**
 * 带加载进度的页面的 Presenter, 加载器 (ProgressLoader) 把结果交给它
 */
public interface IPresenterProgress<V extends IViewProgress> extends IPresenterBase<V> {
}
