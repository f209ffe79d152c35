/*
 * A BaseQuickAdapter that draws each NoticeList entry into the item layout its caller passes in,
 * one row per notice type, via convert.
 */
package com.ralrorex.dingding.activity.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.model.bean.message.NoticeList;

import java.util.List;

/**
 * 通知类别列表: one row per notice type with its latest text, time and unread count (hidden at 0).
 */
public class NoticeAdapter extends BaseQuickAdapter<NoticeList, BaseViewHolder> {
    Context mContext;

    public NoticeAdapter(Context context, int layoutResId, @Nullable List<NoticeList> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeList data) {
        // A null entry leaves the recycled row as it was last bound.
        if (data == null) return;
        // noticeType 1 is the official notice; the others are system notices.
        helper.setText(R.id.tv_name, data.noticeType == 1 ? "官方通知" : "系统通知");
        helper.setText(R.id.tv_content, data.contentIntro);
        helper.setText(R.id.tv_time, data.noticeTime);
        // The text is capped: 150 shows "99+" and 7 shows "7". A count of 0 is still written, but
        // the badge is hidden below.
        helper.setText(R.id.tv_unread, data.unreadNum > 99 ? "99+" : String.valueOf(data.unreadNum));
        helper.getView(R.id.tv_unread).setVisibility(data.unreadNum > 0 ? View.VISIBLE : View.GONE);
    }
}
