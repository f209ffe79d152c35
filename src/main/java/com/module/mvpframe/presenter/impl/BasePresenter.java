/*
 * Base presenter that stores its page and view and drives androidx loaders for them. initLoader,
 * restartLoader and destoryLoader all go through runOnMain, so they may be called from any thread:
 * on the main thread the LoaderManager call runs at once, and on any other thread it is posted and
 * runs later. Each ProgressLoader passed in becomes the LoaderCallbacks for its id. The
 * LoaderManager belongs to the page, so loader ids are shared by every presenter on that page.
 * onStart and doGetArgsFromIntent are left to subclasses.
 */
package com.module.mvpframe.presenter.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;

import com.module.mvpframe.presenter.IPresenterBase;
import com.module.mvpframe.view.IViewBase;
import com.module.uiframe.model.loader.ProgressLoader;

/**
 * Presenter 的基类: 持有页面和 View, 并用页面的 LoaderManager 运行加载器 (ProgressLoader):
 * loadInBackground 在后台线程执行, onLoadFinished 回到主线程.
 * 同一页面内加载器的id不能重复 (见 LoaderStartOffset).
 */
public abstract class BasePresenter<V extends IViewBase> implements IPresenterBase<V> {
    private final AppCompatActivity context;
    private final V view;
    /**
     * Bound to the main looper, so runnables posted from worker threads reach the LoaderManager on
     * the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BasePresenter(AppCompatActivity context, V view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public AppCompatActivity getContext() {
        return context;
    }

    @Override
    public V getView() {
        return view;
    }

    /**
     * savedInstanceState is not read. A subclass that overrides this must call super or read its
     * Intent itself, and the Intent is null when a sub view cannot find its page.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        doGetArgsFromIntent(intent);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 该id已有加载器时沿用它 (有结果则把结果再交给新的回调), 否则新建并加载
     */
    public void initLoader(final int id, final Bundle args, final ProgressLoader<?, ?> loader) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                LoaderManager.getInstance(context).initLoader(id, args, loader);
            }
        });
    }

    /**
     * 丢弃该id已有的加载器, 用新的加载器重新加载
     */
    public void restartLoader(final int id, final Bundle args, final ProgressLoader<?, ?> loader) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                LoaderManager.getInstance(context).restartLoader(id, args, loader);
            }
        });
    }

    public void destoryLoader(final int id) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                LoaderManager.getInstance(context).destroyLoader(id);
            }
        });
    }

    /**
     * LoaderManager 只能在主线程使用
     */
    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
