/*
 * Fragment counterpart of the MVP base. onCreateView runs the setup hooks and returns the inflated
 * view, but the presenter is started later, once the host activity exists. Only the presenter set
 * in doSetPresenter is driven here. Each lifecycle callback reaches it after the framework call,
 * and a null presenter is skipped. Each page creates one loading dialog, on first use.
 */
package com.ralrorex.dingding.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.module.mvpframe.presenter.IPresenterBase;
import com.module.mvpframe.view.IViewBase;
import com.ralrorex.dingding.dialog.LoadingDialog;

/**
 * Base of the MVP pages. onCreateView runs the template steps in this order:
 * doInflateContentView, doInitViews, doRegisterSubViews, doSetPresenter. The presenter gets
 * onCreate(savedInstanceState, the activity's intent) in onActivityCreated, so a subclass may use
 * getPresenter() after super.onActivityCreated; onStart, onResume, onActivityResult and onDestroy
 * are passed on to it.
 */
public abstract class BaseNewFragment<P extends IPresenterBase> extends Fragment implements IViewBase<P> {
    /**
     * Must be set through setPresenter by the time onActivityCreated runs, or it never gets
     * onCreate.
     */
    private P mPresenter;
    private LoadingDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = doInflateContentView(inflater, container, savedInstanceState);
        doInitViews();
        doRegisterSubViews();
        doSetPresenter();
        return view;
    }

    /** Inflates the page's layout (and binds the views). */
    public abstract View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /** Fills the views and sets their listeners. */
    public abstract void doInitViews();

    /** Registers the sub views that have presenters of their own. */
    public abstract void doRegisterSubViews();

    /** Creates the presenter (setPresenter). */
    public abstract void doSetPresenter();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mPresenter != null) {
            // The intent comes from the host activity; with no activity attached, the presenter
            // gets null.
            mPresenter.onCreate(savedInstanceState, getActivity() == null ? null : getActivity().getIntent());
        }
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
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException, and a detached page returns null.
        return (AppCompatActivity) getActivity();
    }

    public void showProgress() {
        // Without an activity there is no window for the dialog, so a detached page shows nothing.
        if (getActivity() == null) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mLoadingDialog.show();
    }

    public void hideProgress() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // The dialog goes first, then the presenter releases, and only then does the framework
        // destroy the fragment.
        hideProgress();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
