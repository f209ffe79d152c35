/*
 * Builds a four-column grid of the category titles when the popup is created and marks the one at
 * index mCurrent as selected. The titles and the selected index are fixed at construction. The
 * popup never moves its own highlight; it only reports taps by position to mListener.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.ralrorex.dingding.R;

import java.util.Arrays;

/**
 * Drop-down under the store's "more" arrow with every category of the store; the current one is
 * marked and a tap on one goes to the listener.
 */
public class StoreTypePopup extends PartShadowPopupView {
    public interface onListener {
        void onClickTab(int position);
    }

    /**
     * May be set after show(): the taps read mListener when they happen.
     */
    public void setListener(onListener listener) {
        mListener = listener;
    }

    private onListener mListener;
    /**
     * Wrapped with Arrays.asList in onCreate, so the adapter reads this array without copying it.
     */
    private final String[] mTitles;
    /**
     * Index to mark as selected. A value outside the titles' range marks nothing.
     */
    private final int mCurrent;

    public StoreTypePopup(@NonNull Context context, String[] titles, int current) {
        super(context);
        mTitles = titles;
        mCurrent = current;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_store_type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_store_type, Arrays.asList(mTitles)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView tvName = helper.getView(R.id.tv_name);
                tvName.setText(item);
                // The selected state sets the item's look. Only the cell whose adapter position
                // equals mCurrent is selected.
                tvName.setSelected(helper.getAdapterPosition() == mCurrent);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                if (mListener != null) {
                    // position is the index into mTitles, so the caller can map it back to its own
                    // category list.
                    mListener.onClickTab(position);
                }
            }
        });
        rv.setAdapter(adapter);
    }
}
