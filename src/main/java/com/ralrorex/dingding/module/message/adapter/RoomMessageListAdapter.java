/*
 * Fills the shared conversation item layout for chats listed inside a room, without the play strip
 * or a long-press menu. The single click handler is installed in the constructor. It chooses a
 * target from the chat's sort and the hosting activity, so the same one-to-one chat opens as an
 * in-room popup or as a full chat page depending on where the list is shown.
 */
package com.ralrorex.dingding.module.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.message.ChatActivity;
import com.ralrorex.dingding.module.message.ChatGroupActivity;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.network.bean.MessageListBean;
import com.ralrorex.dingding.utils.StringUtils;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

/**
 * The conversation list shown inside a voice room (RoomChatListPopup): icon, name, top flag and
 * unread count; a tap opens the chat (sort 1/3 one-to-one, in a RoomActivity its in-room chat; else a group).
 */
public class RoomMessageListAdapter extends QuickListAdapter<MessageListBean.DataBean.ChatListBean> {

    public RoomMessageListAdapter(AppCompatActivity activity, List<MessageListBean.DataBean.ChatListBean> datas) {
        super(activity, datas);
        // Set once here; the handler reads the hosting activity through the outer instance each
        // time it fires.
        setOnItemClickListener(new OnItemClickListener<MessageListBean.DataBean.ChatListBean>() {
            @Override
            public void onItemClick(View view, int position, MessageListBean.DataBean.ChatListBean item) {
                // Rapid repeat taps are ignored, so only one chat screen or popup opens.
                if (!StringUtils.isNotFastClick()) return;
                if (item.getSort() == 1 || item.getSort() == 3) {
                    if (RoomMessageListAdapter.this.activity instanceof RoomActivity) {
                        ((RoomActivity) RoomMessageListAdapter.this.activity).showChatPopup(item.getTargetId());
                    } else {
                        ChatActivity.start(RoomMessageListAdapter.this.activity, item);
                    }
                } else {
                    ChatGroupActivity.start(RoomMessageListAdapter.this.activity, item);
                }
            }
        });
    }

    /**
     * Nothing is prepared per holder; bind sets every view it uses on each call.
     */
    @Override
    public void doInitCustomerViews(VH vh) {

    }

    @Override
    public int getLayoutId(int viewtype) {
        return R.layout.item_message_list;
    }

    @Override
    public void bind(VH vh, List<MessageListBean.DataBean.ChatListBean> datas, int position) {
        MessageListBean.DataBean.ChatListBean item = datas.get(position);
        ImageLoad.loadImageCircle(activity, item.getThumbIconURL(), (ImageView) vh.getView(R.id.iv_icon));
        vh.setText(R.id.tv_name, item.getAlias());
        vh.getView(R.id.iv_top).setVisibility(item.getFlagTop() == 1 ? View.VISIBLE : View.GONE);
        // The layout is the one MessageListAdapter uses, so its play strip has to be hidden
        // explicitly because this adapter never fills it.
        vh.getView(R.id.ll_play).setVisibility(View.GONE);
        TextView tvUnread = vh.getView(R.id.tv_unread_num);
        if (item.getUnreadNum() > 0) {
            // Same cap as the main list: above 99 shows "99+", and zero or less hides the badge.
            tvUnread.setText(item.getUnreadNum() > 99 ? "99+" : "" + item.getUnreadNum());
            tvUnread.setVisibility(View.VISIBLE);
        } else {
            tvUnread.setVisibility(View.GONE);
        }
    }
}
