/*
 * A QuickListAdapter that draws RoomEnjoyBean entries into the same item_room_face cell as the
 * effect grid, showing a local image and a name. It sets no click handling of its own.
 */
package com.ralrorex.dingding.activity.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.module.uiframe.adapter.QuickListAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.network.bean.RoomEnjoyBean;

import java.util.List;

/**
 * Grid of the room's emoji (picture and name); the dialog or popup that shows it sends the one
 * tapped.
 */
public class RoomEnjoyAdapter extends QuickListAdapter<RoomEnjoyBean> {
    /**
     * A public reference to the list passed to the base class.
     */
    public List<RoomEnjoyBean> datas;

    public RoomEnjoyAdapter(AppCompatActivity activity, List<RoomEnjoyBean> datas) {
        super(activity, datas);
        this.datas = datas;
    }

    @Override
    public void doInitCustomerViews(@NonNull VH holder) {
    }

    @Override
    public int getLayoutId(int viewtype) {
        return R.layout.item_room_face;
    }

    @Override
    public void bind(VH holder, List<RoomEnjoyBean> datas, int position) {
        RoomEnjoyBean bean = datas.get(position);
        // getResourceId is used as a drawable resource id through setImageResource, so nothing is
        // fetched from the network.
        holder.setImageResource(R.id.iv_face, bean.getResourceId());
        holder.setText(R.id.tv_name, bean.getName());
    }
}
