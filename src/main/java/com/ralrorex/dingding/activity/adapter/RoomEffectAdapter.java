/*
 * A QuickListAdapter that draws RoomEffectBean entries into item_room_face cells and is its own
 * click listener. A tap becomes an AudioEffectEvent on the default EventBus; nothing here plays
 * audio itself, that is left to whoever subscribes to the event.
 */
package com.ralrorex.dingding.activity.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.module.uiframe.adapter.QuickListAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.event.AudioEffectEvent;
import com.ralrorex.dingding.network.bean.RoomEffectBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Grid of the room's sound effects (picture and name). A tap plays the effect in the room: the
 * room screen's AudioEffectEvent handler plays the file from the assets through the voice engine,
 * published so the others in the room hear it too.
 */
public class RoomEffectAdapter extends QuickListAdapter<RoomEffectBean> implements QuickListAdapter.OnItemClickListener<RoomEffectBean> {

    public RoomEffectAdapter(AppCompatActivity activity, List<RoomEffectBean> datas) {
        super(activity, datas);
        // The adapter registers itself as listener, so taps are handled without any code in the
        // hosting screen.
        setOnItemClickListener(this);
    }

    @Override
    public void doInitCustomerViews(@NonNull VH holder) {
    }

    @Override
    public int getLayoutId(int viewtype) {
        return R.layout.item_room_face;
    }

    @Override
    public void bind(VH holder, List<RoomEffectBean> datas, int position) {
        RoomEffectBean bean = datas.get(position);
        holder.setImageResource(R.id.iv_face, bean.getImage());
        holder.setText(R.id.tv_name, bean.getName());
    }

    /**
     * For example, tapping the third cell (position 2) posts sound id 3 with the path "/assets/"
     * plus that effect's file name; the 0 and true arguments are always the same.
     */
    @Override
    public void onItemClick(View view, int position, RoomEffectBean data) {
        // The sound id is the effect's place in the list (1-based), so each effect keeps its own.
        EventBus.getDefault().post(new AudioEffectEvent(position + 1, "/assets/" + data.getEffect(), 0, true));
    }
}
