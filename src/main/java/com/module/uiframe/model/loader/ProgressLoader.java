/*
 * Adapts an androidx AsyncTaskLoader to two abstract methods. LoaderManager calls onCreateLoader
 * when an id needs a new loader, and that builds a TaskLoader holding this callback and the args
 * Bundle. TaskLoader starts its load once and calls back into loadInBackground on a worker thread.
 * LoaderManager then hands the result to the two-argument onLoadFinished on the main thread, which
 * forwards it to the one-argument overload.
 */
package com.module.uiframe.model.loader;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.module.mvpframe.presenter.IPresenterBase;

/**
 * 加载器: 由 Presenter 的 initLoader/restartLoader 以一个id和参数Bundle启动.
 * loadInBackground(参数) 在后台线程请求数据, onLoadFinished(结果) 在主线程把结果交给 Presenter.
 *
 * @param <D> 加载的结果
 * @param <P> 接收结果的 Presenter
 */
public abstract class ProgressLoader<D, P extends IPresenterBase> implements LoaderManager.LoaderCallbacks<D> {
    private final Context context;
    private final P presenter;

    public ProgressLoader(Context context, P presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public P getPresenter() {
        return presenter;
    }

    /**
     * 后台线程执行
     */
    public abstract D loadInBackground(Bundle args);

    /**
     * 主线程执行
     */
    public abstract void onLoadFinished(D data);

    @NonNull
    @Override
    public Loader<D> onCreateLoader(int id, @Nullable Bundle args) {
        return new TaskLoader<>(context, this, args);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<D> loader, D data) {
        onLoadFinished(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<D> loader) {
    }

    /**
     * 每个加载器只加载一次; 结果由 LoaderManager 在页面可见时交付
     */
    static class TaskLoader<D> extends AsyncTaskLoader<D> {
        private final ProgressLoader<D, ?> owner;
        private final Bundle args;
        /**
         * onStartLoading runs on every page start; without this flag, each start would force a new
         * background load.
         */
        private boolean loaded;

        TaskLoader(Context context, ProgressLoader<D, ?> owner, Bundle args) {
            super(context);
            this.owner = owner;
            this.args = args;
        }

        @Override
        protected void onStartLoading() {
            if (!loaded) {
                loaded = true;
                forceLoad();
            }
        }

        @Nullable
        @Override
        public D loadInBackground() {
            return owner.loadInBackground(args);
        }
    }
}
