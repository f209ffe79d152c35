/*
 * ImageView base that builds itself and obtains its presenter from its constructors through three
 * hooks, then reports that presenter and its hosting page through IViewBase.
 */
package com.module.mvpframe.view.customer_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.module.mvpframe.presenter.IPresenterBase;
import com.module.mvpframe.view.IViewBase;

/**
 * 自带 Presenter 的 ImageView (页面的子View).
 * 创建时依次: doInflateContentView, doInitViews, doSetPresenter;
 * 页面用 registerSubView 登记后, 把自己的生命周期 (onCreate, onStart, onResume, onActivityResult, onDestroy) 转给它的 Presenter.
 */
public abstract class BaseImageView<P extends IPresenterBase> extends ImageView implements IViewBase<P> {
    private P presenter;

    public BaseImageView(Context context) {
        super(context);
        init();
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from the super constructor, so these hooks run before the subclass's own field
     * initializers and constructor body; a field that a hook assigns and that also has an
     * initializer is reset to the initializer afterwards.
     */
    private void init() {
        doInflateContentView();
        doInitViews();
        doSetPresenter();
    }

    public abstract void doInflateContentView();

    public abstract void doInitViews();

    public abstract void doSetPresenter();

    /**
     * Normally called from doSetPresenter; getPresenter returns null until then.
     */
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public AppCompatActivity getActivity_() {
        return BaseRelativeLayout.findActivity(getContext());
    }
}
