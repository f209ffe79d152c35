/*
 * Feeds a list of Active items into the QuickListAdapter base, inflating item_active_list for
 * every row and filling the cover image, title and prefixed activity time from each item.
 */
package com.ralrorex.dingding.activity.adapter;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.active.Active;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class ActiveListAdapter extends QuickListAdapter<Active> {

    /**
     * Holds the same list reference that is handed to the base class, kept public so callers can
     * reach the rows the adapter shows.
     */
    public List<Active> datas;
    public ActiveListAdapter(AppCompatActivity activity, List<Active> datas) {
        super(activity, datas);
        this.datas = datas;
    }

    @Override
    public void doInitCustomerViews(VH vh) {

    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_active_list;
    }

    @Override
    public void bind(VH vh, List<Active> datas, int position) {
        Active active = datas.get(position);
        // Null items are skipped without touching the row's views.
        if (active == null) return;
        ImageLoad.loadImage(activity, active.iconUrl, (ImageView) vh.getView(R.id.iv_cover));
        vh.setText(R.id.tv_name, active.title);
        vh.setText(R.id.tv_time, "活动时间: " + active.activityTime);
    }
}
