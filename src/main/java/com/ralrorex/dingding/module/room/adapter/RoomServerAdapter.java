/*
 * Shows each AuthPlayInfo as one skill label whose selected state and text color follow its select
 * flag.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.model.bean.user.AuthPlayInfo;

import java.util.List;

public class RoomServerAdapter extends BaseQuickAdapter<AuthPlayInfo, BaseViewHolder> {


    public RoomServerAdapter(int layoutResId, @Nullable List<AuthPlayInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthPlayInfo bean) {
        if(bean==null){
            return;
        }
        TextView textView = helper.getView(R.id.tv_room_server_type);
        // Both branches set a color, so a reused row never keeps the previous item's color:
        // selected rows get white text, and the rest get #FF968EFF.
        textView.setSelected(bean.select);
        if(bean.select){
            textView.setTextColor(Color.parseColor("#ffffff"));
        }else{
            textView.setTextColor(Color.parseColor("#FF968EFF"));
        }
        helper.setText(R.id.tv_room_server_type,bean.skillName);
    }

}
