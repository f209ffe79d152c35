/*
 * Contract for a page's presenter: getView and getContext expose its view and page, onCreate runs
 * once with the launching Intent before the onStart and onResume calls, onDestroy ends it, and
 * onActivityResult carries the page's results.
 */
package com.module.mvpframe.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.module.mvpframe.view.IViewBase;

/**
 * MVP 的 Presenter, 生命周期跟随它的 View 所在的页面:
 * onCreate(保存的状态, 启动页面的Intent) 一次 (其中用 doGetArgsFromIntent 读取参数),
 * 之后每次页面显示时 onStart / onResume, 最后 onDestroy; 以及页面收到的 onActivityResult.
 */
public interface IPresenterBase<V extends IViewBase> {
    V getView();

    AppCompatActivity getContext();

    void onCreate(Bundle savedInstanceState, Intent intent);

    /**
     * 从启动页面的Intent读取参数
     */
    void doGetArgsFromIntent(Intent intent);

    void onStart();

    void onResume();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
