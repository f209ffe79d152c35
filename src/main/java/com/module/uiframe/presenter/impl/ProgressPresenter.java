/*
 * Abstract base for presenters of progress pages. It hands the activity and view to BasePresenter
 * and adds jump_to, which starts another activity from the presenter's context.
 */
package com.module.uiframe.presenter.impl;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.module.mvpframe.presenter.impl.BasePresenter;
import com.module.uiframe.presenter.IPresenterProgress;
import com.module.uiframe.view.IViewProgress;

/**
 * 带加载进度的页面的 Presenter: 用加载器请求数据 (initLoader/restartLoader), 结果通过 IViewProgress 告诉页面
 */
public abstract class ProgressPresenter<V extends IViewProgress> extends BasePresenter<V> implements IPresenterProgress<V> {

    public ProgressPresenter(AppCompatActivity context, V view) {
        // getContext(), used by jump_to, comes from BasePresenter and is built from the activity
        // passed here.
        super(context, view);
    }

    /**
     * 打开另一个页面
     */
    public void jump_to(Class<?> cls) {
        // The intent carries no extras or flags, so a screen that needs arguments must build its
        // own intent.
        getContext().startActivity(new Intent(getContext(), cls));
    }
}
