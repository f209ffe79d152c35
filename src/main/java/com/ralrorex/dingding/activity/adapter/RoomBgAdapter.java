/*
 * A QuickListAdapter that draws RoomBg entries into item_room_bg cells. bind reads the public
 * fields type and stopAnimation on every draw, so a change to them shows only after the grid is
 * refreshed.
 */
package com.ralrorex.dingding.activity.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.module.uiframe.adapter.QuickListAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.RoomBgView;
import com.ralrorex.dingding.model.bean.room.RoomBg;

import java.util.List;

/**
 * Grid of room backgrounds (picture or SVGA) with their names. type 2 lists the user's own
 * uploads, where a background still under review (isStatus 0) is marked so. stopAnimation set
 * and the grid redrawn stops the animated ones.
 */
public class RoomBgAdapter extends QuickListAdapter<RoomBg> {
    /**
     * The same list passed to the base class, kept as a public reference.
     */
    public List<RoomBg> datas;
    public int type;
    public boolean stopAnimation;

    public RoomBgAdapter(AppCompatActivity activity, List<RoomBg> datas) {
        super(activity, datas);
        this.datas = datas;
    }

    @Override
    public void doInitCustomerViews(@NonNull VH holder) {
    }

    @Override
    public int getLayoutId(int viewtype) {
        return R.layout.item_room_bg;
    }

    @Override
    public void bind(VH holder, List<RoomBg> datas, int position) {
        RoomBg bg = datas.get(position);
        RoomBgView view = holder.getView(R.id.bg_view);
        view.setViewData(bg.picUrl);
        // The stop runs after setViewData, so it applies to the background just loaded into the
        // cell.
        if (stopAnimation) {
            view.stopAnimation();
        }
        holder.setText(R.id.tv_name, bg.name);
        // For example, type 2 with isStatus 0 shows the label, while type 1 with isStatus 0, or
        // type 2 with isStatus 1, hides it.
        holder.getView(R.id.tv_status).setVisibility(type == 2 && bg.isStatus == 0 ? View.VISIBLE : View.GONE);
    }
}
