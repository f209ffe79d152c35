/*
 * Base for MVP screens. It registers itself with AppManager for its whole life, runs the subclass
 * setup hooks, and passes each lifecycle callback to its own presenter first and then to each
 * registered sub view's presenter in the order they were registered. Presenters and sub views must
 * be in place by the end of doRegisterSubViews and doSetPresenter, because the onCreate pass runs
 * right after them; a presenter set later never gets onCreate. A null presenter is skipped at
 * every step.
 */
package com.ralrorex.dingding.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.presenter.IPresenterBase;
import com.module.mvpframe.view.IViewBase;
import com.ralrorex.dingding.dialog.LoadingDialog;
import com.ralrorex.dingding.utils.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the MVP screens. onCreate runs the template steps in this order: doSetContentView,
 * setStatusBar, doInitViews, doRegisterSubViews, doSetPresenter; then the presenter and the
 * presenters of the registered sub views get onCreate(savedInstanceState, intent). onStart,
 * onResume, onActivityResult and onDestroy are passed on to them the same way.
 */
public abstract class BaseNewActivity<P extends IPresenterBase> extends AppCompatActivity implements IViewBase<P> {
    /**
     * Set to this before any template step, so subclasses can use it inside doSetContentView and
     * the later hooks.
     */
    protected AppCompatActivity mActivity;
    private P mPresenter;
    /**
     * Sub views whose presenters follow this screen's lifecycle; filled through registerSubView
     * and never emptied.
     */
    private final List<IViewBase> mSubViews = new ArrayList<>();
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Paired with removeActivity in onDestroy, so the screen is listed in AppManager from
        // creation until destruction.
        AppManager.getInstance().addActivity(this);
        doSetContentView();
        // Runs after the layout is set, so the status bar styling applies to the screen's content.
        setStatusBar();
        doInitViews();
        doRegisterSubViews();
        doSetPresenter();
        if (mPresenter != null) {
            mPresenter.onCreate(savedInstanceState, getIntent());
        }
        // A sub view registered with a null presenter stays in the list but is skipped here and in
        // every later callback.
        for (IViewBase subView : mSubViews) {
            if (subView.getPresenter() != null) {
                subView.getPresenter().onCreate(savedInstanceState, getIntent());
            }
        }
    }

    /** Sets the layout (and binds the views). */
    public abstract void doSetContentView();

    /** Fills the views and sets their listeners. */
    public abstract void doInitViews();

    /** Registers the sub views that have presenters of their own (registerSubView). */
    public abstract void doRegisterSubViews();

    /** Creates the presenter (setPresenter). */
    public abstract void doSetPresenter();

    /** Status bar look; by default transparent over the layout. */
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    public void registerSubView(IViewBase subView) {
        // Null is ignored, and a sub view already in the list (by equals) is not added twice, so
        // each presenter gets every callback once.
        if (subView != null && !mSubViews.contains(subView)) {
            mSubViews.add(subView);
        }
    }

    /**
     * The return type is inferred from the assignment, so a view of another type fails with
     * ClassCastException where the result is stored.
     */
    public <T extends View> T find_view(int id) {
        return findViewById(id);
    }

    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public AppCompatActivity getActivity_() {
        return this;
    }

    public void showProgress() {
        // A finishing screen gets no dialog, so a late show after finish does nothing.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    public void hideProgress() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
        for (IViewBase subView : mSubViews) {
            if (subView.getPresenter() != null) {
                subView.getPresenter().onStart();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        for (IViewBase subView : mSubViews) {
            if (subView.getPresenter() != null) {
                subView.getPresenter().onResume();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
        for (IViewBase subView : mSubViews) {
            if (subView.getPresenter() != null) {
                subView.getPresenter().onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Order: the dialog goes first, then the presenters release while the views still exist,
        // then the screen leaves AppManager, and the framework teardown comes last.
        hideProgress();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        for (IViewBase subView : mSubViews) {
            if (subView.getPresenter() != null) {
                subView.getPresenter().onDestroy();
            }
        }
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
