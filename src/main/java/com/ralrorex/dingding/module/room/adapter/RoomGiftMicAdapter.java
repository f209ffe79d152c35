/*
 * Shows mic seats as gift targets. Each seat shows a role label or a seat number, an avatar, and a
 * selected or unselected look. The labels depend on the current room's game flag, which is read
 * from NewRoomManager on every bind, so that room info must be set before the list is shown. A
 * caller marks a seat selected by putting its position, as a string key, into selectMap and
 * rebinding. Only the presence of a key is checked here, never its value.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 送礼的麦位
 */

public class RoomGiftMicAdapter extends QuickListAdapter<MicStatus> {

    /**
     * Keys are seat positions as decimal strings, e.g. "3" for the fourth seat.
     */
    public Map<String, String> selectMap = new HashMap();
    /**
     * Kept as the same list given to the superclass, so callers can read the seats directly.
     */
    public List<MicStatus> datas = null;

    public RoomGiftMicAdapter(AppCompatActivity activity, List<MicStatus> datas) {
        super(activity, datas);
        this.datas = datas;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_room_gift_mic;
    }

    @Override
    public void doInitCustomerViews(VH itemViewHolder) {

    }

    @Override
    public void bind(VH holder, List<MicStatus> data, int pos) {

        MicStatus micStatus = data.get(pos);

        // A null seat returns before any view is touched, so the row keeps whatever it showed
        // before.
        if (micStatus == null) return;

        // In a non-game room, seat 0 is labelled as the room master.
        if (pos == 0 && NewRoomManager.getInstance().getCurrentRoomInfo().getIsGame() == 0) {
            holder.setText(R.id.tv_number_master, activity.getString(R.string.room_master));
            holder.getView(R.id.tv_number_master).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_number).setVisibility(View.GONE);
        } else if (NewRoomManager.getInstance().getCurrentRoomInfo().getIsGame() == 1 && micStatus.userId.equals(NewRoomManager.getInstance().getCurrentRoomInfo().getRoomMaster().getUserId() + "")) {
            holder.setText(R.id.tv_number_master, activity.getString(R.string.room_master));
            holder.getView(R.id.tv_number_master).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_number).setVisibility(View.GONE);
        } else if (pos == 1) {
            holder.setText(R.id.tv_number_master, activity.getString(R.string.room_host));
            holder.getView(R.id.tv_number_master).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_number).setVisibility(View.GONE);
        } else {
            //游戏中
            if (NewRoomManager.getInstance().getCurrentRoomInfo().getIsGame() != 0) {
                holder.setText(R.id.tv_number, String.valueOf(pos + 1));
            } else {
                holder.setText(R.id.tv_number, String.valueOf(pos - 1));
            }
            holder.getView(R.id.tv_number_master).setVisibility(View.GONE);
            holder.getView(R.id.tv_number).setVisibility(View.VISIBLE);
        }
        // An empty or null avatar URL shows a gray oval in its place.
        if(TextUtils.isEmpty(micStatus.thumbIconUrl)){
            ImageLoad.loadImageCircle(activity, R.drawable.oval_gray, (ImageView) holder.getView(R.id.iv_cover));
        }else {
            // On an emulator the avatar URL is first rewritten by ChangeUrlWithRule with "50"; the
            // -1 is passed through to loadImageCircle2 as is.
            ImageLoad.loadImageCircle2(activity,
                    DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule(micStatus.thumbIconUrl, "50"):micStatus.thumbIconUrl,
                    (ImageView) holder.getView(R.id.iv_cover),-1);
        }

        // This must run after the label visibility is set above, because the highlight goes on
        // whichever of the two labels is visible.
        if (selectMap.containsKey(String.valueOf(pos))) {
            if (holder.getView(R.id.tv_number).getVisibility() == View.VISIBLE) {
                holder.getView(R.id.tv_number).setBackgroundResource(R.drawable.shape_blue_bg_r5);
            } else {
                holder.getView(R.id.tv_number_master).setBackgroundResource(R.drawable.shape_blue_bg_r5);
            }
            holder.getView(R.id.iv_bg).setVisibility(View.VISIBLE);
        } else {
            if (holder.getView(R.id.tv_number).getVisibility() == View.VISIBLE) {
                holder.getView(R.id.tv_number).setBackgroundResource(R.drawable.shape_gray_bg_r5);
            } else {
                holder.getView(R.id.tv_number_master).setBackgroundResource(R.drawable.shape_gray_bg_r5);
            }
            // INVISIBLE rather than GONE keeps the background's space, so the row size does not
            // change with selection.
            holder.getView(R.id.iv_bg).setVisibility(View.INVISIBLE);
        }
    }


}
