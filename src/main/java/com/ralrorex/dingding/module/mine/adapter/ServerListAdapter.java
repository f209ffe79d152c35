/*
 * Renders each AuthPlayInfo as a skill row with its name, served-order count, description, price
 * with play time in minutes, and a skill image. The caller sets the public userId field, and it
 * decides whether tv_pay is shown: it is hidden when userId equals UserCache.userId.
 */
package com.ralrorex.dingding.module.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.user.AuthPlayInfo;

import java.util.List;

public class ServerListAdapter extends BaseQuickAdapter<AuthPlayInfo, BaseViewHolder> {

    public int userId;

    public ServerListAdapter(int layoutResId, @Nullable List<AuthPlayInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthPlayInfo item) {
        // Null entries return early and leave the recycled row showing the previous item's
        // content.
        if(item == null)
            return;
        helper.setText(R.id.tv_name,(item.skillName));
        //已服务单数
        helper.setText(R.id.num,(item.receiverOrderNum+mContext.getString(R.string.server_dan)));
        //服务描述
        helper.setText(R.id.tv_server_desc, TextUtils.isEmpty(item.skillDescribe) ? "" : item.skillDescribe);
        //价格
        helper.setText(R.id.prices,(item.price+mContext.getString(R.string.server_price)+"("+item.playTime+mContext.getString(R.string.minute)+")"));
        // The price line is price, then the server_price string, then play time and the minute
        // string in brackets. For example, price 30 and playTime 60 gives 30, the price text, and
        // (60 plus the minute text).
        ImageLoad.loadImage(mContext,item.skillURL,(ImageView) helper.getView(R.id.iv));

        // userId is 0 until the caller assigns it, and each row reads it at bind time, so it must
        // be set before data is shown.
        if (userId == UserCache.userId){
            helper.getView(R.id.tv_pay).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
        }

    }

}
