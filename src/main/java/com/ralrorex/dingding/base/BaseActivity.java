/*
 * Base for screens that also act as IBaseView. It gives them a shared loading dialog, a toast
 * helper and getActivity, and it owns the order in which its abstract hooks run.
 */
package com.ralrorex.dingding.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.module.tools.util.ToastUtil;
import com.ralrorex.dingding.dialog.LoadingDialog;

import butterknife.ButterKnife;

/**
 * Base of the contract-style screens (a Contract.View with its own presenter). onCreate sets the
 * layout from setContentLayout(), binds the ButterKnife fields, then runs initToolBar,
 * initPresenter and initData in that order; onDestroy calls onDestroyActivity.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {
    protected AppCompatActivity mActivity;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The layout is set before ButterKnife.bind, which needs the views to exist. Binding
        // happens before initToolBar, so every hook can use the bound fields.
        setContentView(setContentLayout());
        ButterKnife.bind(this);
        initToolBar();
        initPresenter();
        initData(savedInstanceState);
    }

    /** Layout resource of the screen. */
    public abstract int setContentLayout();

    /** Status bar and title bar setup. */
    public abstract void initToolBar();

    /** Creates the screen's presenter. */
    public abstract void initPresenter();

    /** Fills the views and starts the first requests. */
    public abstract void initData(Bundle savedInstanceState);

    /** Releases what the screen holds; called from onDestroy. */
    public abstract void onDestroyActivity();

    @Override
    public Activity getActivity() {
        return this;
    }

    public void showLoading() {
        // Skipped while the screen is finishing. Otherwise the dialog is made on first use and
        // reused after that.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    /** The loading dialog has no text; the message is shown as a toast beside it. */
    public void showLoading(String msg) {
        showLoading();
        showToast(msg);
    }

    public void hideLoading() {
        // Does nothing when showLoading never created the dialog.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before onDestroyActivity and before super.onDestroy, while the
        // window still exists.
        hideLoading();
        onDestroyActivity();
        super.onDestroy();
    }
}
