package com.module.mvpframe.view;

import androidx.appcompat.app.AppCompatActivity;

import com.module.mvpframe.presenter.IPresenterBase;

/**
 * MVP 的 View: 一个页面 (Activity/Fragment) 或页面里的一个子View, 持有自己的 Presenter.
 * 页面通过 registerSubView 登记子View, 并把 onActivityResult 等转给子View的 Presenter.
 */
public interface IViewBase<P extends IPresenterBase> {
    /**
     * 所在的页面
     */
    AppCompatActivity getActivity_();

    /**
     * 没有 Presenter 的子View 返回 null
     */
    P getPresenter();
}
