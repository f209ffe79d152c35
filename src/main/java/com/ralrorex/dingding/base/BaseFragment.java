/*
 * Base for pages that inflate their layout, bind views and run their own setup hooks, with a
 * loading dialog and a toast helper. Each fragment gets one LoadingDialog, built on the first
 * showLoading and reused after that. hideLoading can be called at any time, even before any show.
 * Teardown dismisses the dialog before the subclass releases its resources.
 */
package com.ralrorex.dingding.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.module.tools.util.ToastUtil;
import com.ralrorex.dingding.dialog.LoadingDialog;

import butterknife.ButterKnife;

/**
 * Base of the contract-style tabs and pages. onCreateView inflates setContentLayout(), binds the
 * ButterKnife fields, then runs initToolBar, initPresenter and initData in that order; onDestroy
 * calls onDestroyFragment.
 */
public abstract class BaseFragment extends Fragment implements IBaseView {
    /**
     * Null until the first showLoading, then kept for the life of the fragment.
     */
    private LoadingDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setContentLayout(), container, false);
        ButterKnife.bind(this, view);
        initToolBar();
        initPresenter();
        initData(savedInstanceState);
        return view;
    }

    /** Layout resource of the page. */
    public abstract int setContentLayout();

    /** Title bar setup. */
    public abstract void initToolBar();

    /** Creates the page's presenter. */
    public abstract void initPresenter();

    /** Fills the views and starts the first requests. */
    public abstract void initData(Bundle savedInstanceState);

    /** Releases what the page holds; called from onDestroy. */
    public abstract void onDestroyFragment();

    public void showLoading() {
        // A detached fragment has no activity to host the dialog, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mLoadingDialog.show();
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onDestroy() {
        // Dismissing first means the dialog is not left showing while the page tears down.
        hideLoading();
        onDestroyFragment();
        super.onDestroy();
    }
}
