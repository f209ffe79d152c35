/*
 * List adapter whose onViewRecycled runs the parent's handling and then onViewRecycled2, an empty
 * hook that subclasses override to release a recycled row's resources.
 */
package com.module.uiframe.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * QuickListAdapter 加上 onViewRecycled2: 行被回收时给子类释放图片等资源
 */
public abstract class QuickListAdapterNew<T> extends QuickListAdapter<T> {

    public QuickListAdapterNew(AppCompatActivity activity, List<T> datas) {
        super(activity, datas);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        super.onViewRecycled(holder);
        onViewRecycled2(holder);
    }

    public void onViewRecycled2(@NonNull VH holder) {
    }
}
