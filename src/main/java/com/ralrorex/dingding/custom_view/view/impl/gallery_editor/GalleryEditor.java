/*
 * Hosts a three-column RecyclerView of background pictures inside the BaseRelativeLayout
 * lifecycle. The layout is inflated first, then the grid and an empty GalleryEditorAdapter are set
 * up, and then a GalleryEditorPresenter is attached. Each picture that arrives through
 * addNewPicture is appended to the adapter and the grid's height is recomputed, so the enclosing
 * layout, not the grid, does the scrolling.
 */
package com.ralrorex.dingding.custom_view.view.impl.gallery_editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.adapter.GalleryEditorAdapter;
import com.ralrorex.dingding.custom_view.presenter.IPresenterGalleryEditor;
import com.ralrorex.dingding.custom_view.presenter.impl.GalleryEditorPresenter;
import com.ralrorex.dingding.custom_view.view.IViewGalleryEditor;
import com.ralrorex.dingding.model.bean.BackgroundImage;
import com.module.mvpframe.view.customer_view.BaseRelativeLayout;

import java.util.ArrayList;

/**
 * 背景图编辑：三列方格，已有图片在前，后面是添加图片/房间/用户的格子；
 * 格子数变化后按行数调整高度，使整块不需要自己滚动
 */
public class GalleryEditor extends BaseRelativeLayout<IPresenterGalleryEditor> implements IViewGalleryEditor {
    public static final int SPAN_COUNT = 3;
    public RecyclerView recycler;
    public GalleryEditorAdapter adapter;

    public GalleryEditor(Context context) {
        super(context);
    }

    public GalleryEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void doInflateContentView() {
        inflate(R.layout.gallery_editor);
    }

    @Override
    public void doInitViews() {
        recycler = (RecyclerView) find_view(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        // Starts empty; pictures enter only through addNewPicture.
        adapter = new GalleryEditorAdapter(getActivity_(), this, new ArrayList<BackgroundImage>());
        recycler.setAdapter(adapter);
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GalleryEditorPresenter(getActivity_(), this));
    }

    @Override
    public void addNewPicture(BackgroundImage image) {
        adapter.addData(image);
        // Must come after addData, since the height is worked out from the new item count.
        resize();
    }

    /**
     * 高度 = 行数 x 格子高度
     */
    public void resize() {
        // Rounds up: 7 cells give (7 + 2) / 3 = 3 rows, 6 give 2, and none give 0, which makes the
        // grid zero-height.
        int rows = (adapter.getItemCount() + SPAN_COUNT - 1) / SPAN_COUNT;
        ViewGroup.LayoutParams lp = recycler.getLayoutParams();
        // Assumes every row is exactly gallery_item_size tall.
        lp.height = rows * getResources().getDimensionPixelSize(R.dimen.gallery_item_size);
        recycler.setLayoutParams(lp);
    }
}
