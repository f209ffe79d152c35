/*
 * RelativeLayout base that builds itself in its constructor through ordered hooks and starts and
 * stops the presenters of the sub views it registered. subViews collects the views passed to
 * registerSubView. The first onAttachedToWindow after creation, or after a detach, calls onCreate
 * and then onStart on each non-null sub presenter, and onDetachedFromWindow calls onDestroy on
 * them. subViewsStarted keeps the two callbacks in step. findActivity, which BaseImageView also
 * uses, climbs ContextWrapper bases to reach the hosting page.
 */
package com.module.mvpframe.view.customer_view;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.module.mvpframe.presenter.IPresenterBase;
import com.module.mvpframe.view.IViewBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 自带 Presenter 的 RelativeLayout (页面的子View), 可以再包含子View.
 * 创建时依次: doInflateContentView, doInitViews, doRegisterSubViews, doSetPresenter;
 * 本View 的 Presenter 由所在页面 (registerSubView) 驱动; 本View 用 registerSubView 登记的子View,
 * 其 Presenter 在本View 加到窗口上时 onCreate (带页面的Intent) 和 onStart, 离开窗口时 onDestroy.
 */
public abstract class BaseRelativeLayout<P extends IPresenterBase> extends RelativeLayout implements IViewBase<P> {
    private P presenter;
    /**
     * True from the start in onAttachedToWindow until the matching onDestroy pass, so repeated
     * attach or detach callbacks do not run the lifecycle twice; after a detach, the next attach
     * runs onCreate again.
     */
    private boolean subViewsStarted;
    /**
     * A view registered while this layout is attached is not started until the next attach.
     */
    private final List<IViewBase> subViews = new ArrayList<>();

    public BaseRelativeLayout(Context context) {
        super(context);
        init();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from the super constructor, before subclass field initializers; sub views are
     * registered before doSetPresenter runs.
     */
    private void init() {
        doInflateContentView();
        doInitViews();
        doRegisterSubViews();
        doSetPresenter();
    }

    public abstract void doInflateContentView();

    public abstract void doInitViews();

    public void doRegisterSubViews() {
    }

    public abstract void doSetPresenter();

    /**
     * 把布局加到自己里面
     */
    public View inflate(int layoutId) {
        // With attachToRoot true, the layout's views become children of this view and the returned
        // View is this layout, not the inflated root.
        return LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    public <T extends View> T find_view(int id) {
        return findViewById(id);
    }

    /**
     * Null is ignored. Registering the same view twice adds it twice, so its presenter gets each
     * lifecycle call twice.
     */
    public void registerSubView(IViewBase subView) {
        if (subView != null) {
            subViews.add(subView);
        }
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public AppCompatActivity getActivity_() {
        return findActivity(getContext());
    }

    /**
     * 登记的子View 的 Presenter 随本View 显示而启动
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!subViewsStarted) {
            subViewsStarted = true;
            AppCompatActivity activity = getActivity_();
            for (IViewBase subView : subViews) {
                IPresenterBase subPresenter = subView.getPresenter();
                if (subPresenter != null) {
                    // savedInstanceState is always null here, and the Intent is the page's launch
                    // Intent, or null when no page is found.
                    subPresenter.onCreate(null, activity == null ? null : activity.getIntent());
                    subPresenter.onStart();
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (subViewsStarted) {
            subViewsStarted = false;
            for (IViewBase subView : subViews) {
                if (subView.getPresenter() != null) {
                    subView.getPresenter().onDestroy();
                }
            }
        }
    }

    /**
     * Example: a view built with a ContextThemeWrapper around the page unwraps once and returns
     * the page. A chain with no AppCompatActivity ends at a base that is not a ContextWrapper and
     * yields null.
     */
    static AppCompatActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
