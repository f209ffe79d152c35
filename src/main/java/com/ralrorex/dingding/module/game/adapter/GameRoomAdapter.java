/*
 * Binds each GameRoom into a row with a rounded cover, the game name, a "房间号: " label followed by
 * the room id, and the player count. A null item leaves the row as bound before.
 */
package com.ralrorex.dingding.module.game.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.game.GameRoom;

import java.util.List;

public class GameRoomAdapter extends BaseQuickAdapter<GameRoom, BaseViewHolder> {


    public GameRoomAdapter(int layoutResId, @Nullable List<GameRoom> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, GameRoom item) {
        if (item == null) {
            return;
        }

        // The last argument is the corner radius handed to ImageLoad.loadImageRound.
        ImageLoad.loadImageRound(mContext, item.coverUrl, (ImageView) helper.getView(R.id.iv_icon),10);
        helper.setText(R.id.name, item.gameName);
        helper.setText(R.id.ID, "房间号: " + item.roomId);
        // The count is converted to a String so setText does not read the int as a string resource
        // id.
        helper.setText(R.id.tv_online, String.valueOf(item.players) );
    }
}
