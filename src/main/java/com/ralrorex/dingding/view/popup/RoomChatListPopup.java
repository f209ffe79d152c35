package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.WarnUnreadEvent;
import com.ralrorex.dingding.module.message.adapter.RoomMessageListAdapter;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.network.bean.MessageListBean;
import com.ralrorex.dingding.network.bean.MessageListWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class RoomChatListPopup extends BasePopupWindow {
    private Context mContext;
    private SmartRefreshLayout page_refreshLayout;
    private RecyclerView rv_item;
    private RelativeLayout empty;
    private LinearLayout ll_content;
    private ImageView iv_chat_clear;

    private RoomMessageListAdapter mMessageListAdapter;
    public int mPageNum = 1;
    private int mPageSize = 50;
    private int mAllPages;

    private List<MessageListBean.DataBean.ChatListBean> mMessageListBean = new ArrayList<>();

    public RoomChatListPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
        onCreate();


    }


    @Override
    public void onShowing() {
        super.onShowing();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPageNum = 1;
        getListMessage();

    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        EventBus.getDefault().unregister(this);
        if (mContext instanceof RoomActivity) {
            ((RoomActivity) mContext).getPresenter().getChatUnread();
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_chat_list);
    }


    protected void onCreate() {
        page_refreshLayout = findViewById(R.id.page_refreshLayout);
        rv_item = findViewById(R.id.rv_item);
        empty = findViewById(R.id.empty);
        ll_content = findViewById(R.id.ll_content);
        iv_chat_clear = findViewById(R.id.iv_chat_clear);
        rv_item.setHasFixedSize(true);
        rv_item.setFocusableInTouchMode(false);
        rv_item.setFocusable(false);

        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setOnRefreshListener(refreshLayout -> {
            page_refreshLayout.setNoMoreData(false);
            mPageNum = 1;
            getListMessage();
        });
        page_refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPageNum < mAllPages) {
                mPageNum++;
                getListMessage();
            } else {
                page_refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        mMessageListAdapter = new RoomMessageListAdapter(((AppCompatActivity) getContext()), mMessageListBean);
        rv_item.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_item.setAdapter(mMessageListAdapter);
        if (mContext instanceof RoomActivity) {
            ((RoomActivity) getContext()).showProgress();
        }

        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(mContext) * 0.7);
        ll_content.setLayoutParams(layoutParams);
        iv_chat_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearUnread();
            }
        });
    }


    private void clearUnread() {
        if (mContext instanceof RoomActivity) {
            ((RoomActivity) getContext()).hideProgress();
        }
        JsonObject object = new JsonObject();
        object.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.voiceroom.example/chatApi/chat/empty/unreadMessage", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String s) {
                if (getContext() instanceof RoomActivity) {
                    if (((RoomActivity) getContext()) == null) {
                        return;
                    }
                } else {
                    return;
                }
                ((RoomActivity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((RoomActivity) getContext()).hideProgress();
                        ((RoomActivity) mContext).showUnreadNum(0);

                        for (int i = 0; i < mMessageListBean.size(); i++) {
                            if (mMessageListBean.get(i).getUnreadNum() > 0) {
                                mMessageListBean.get(i).setUnreadNum(0);
                                mMessageListAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                if (getContext() instanceof RoomActivity) {
                    if (((RoomActivity) getContext()) == null) {
                        return;
                    }
                } else {
                    return;
                }
                ((RoomActivity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((RoomActivity) getContext()).hideProgress();
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }


    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
    }

    /**
     * 销毁popwindow
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void getListMessage() {
        MessageListWriteBean writeBean = new MessageListWriteBean();
        writeBean.setUserId(UserCache.userId);
        writeBean.setPageNum(mPageNum);
        writeBean.setPageSize(mPageSize);
        HttpUtil.doPost("https://api.voiceroom.example/chatApi/chat/whisperList", JsonUtil.getJson(writeBean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (getContext() instanceof RoomActivity) {
                    if (((RoomActivity) getContext()) == null) {
                        return;
                    }
                } else {
                    return;
                }

                ((RoomActivity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((RoomActivity) getContext()).hideProgress();

                        MessageListBean listBean = HttpUtil.parseData(result, MessageListBean.class);
                        refreshMessage(listBean);

                    }
                });
            }

            @Override
            public void onFailure(String error) {
                if (getContext() instanceof RoomActivity) {
                    if (((RoomActivity) getContext()) == null) {
                        return;
                    }
                } else {
                    return;
                }
                ((RoomActivity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((RoomActivity) getContext()).hideProgress();
                        ToastUtil.show(error);

                    }
                });
            }
        });
    }

    private void refreshMessage(MessageListBean chatList) {
        try {
            if (chatList != null && chatList.getData() != null) {
                mAllPages = chatList.getData().getPages();
                if (mContext != null && mContext instanceof RoomActivity) {
                    ((RoomActivity) mContext).showUnreadNum(chatList.getData().getUnRead());
                }

                if (page_refreshLayout != null) {
                    page_refreshLayout.finishLoadMore(true);
                    page_refreshLayout.finishRefresh(true);
                }

                if (mAllPages == 0) {
                    empty.setVisibility(View.VISIBLE);
                    rv_item.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.GONE);
                    rv_item.setVisibility(View.VISIBLE);
                    if (mPageNum == 1) {
                        mMessageListBean.clear();
                        mMessageListBean.addAll(chatList.getData().getList());
                        mMessageListAdapter.notifyDataSetChanged();
                    } else {
                        int itemSize = mMessageListBean.size();
                        if (chatList.getData() != null) {
                            mMessageListBean.addAll(chatList.getData().getList());
                            mMessageListAdapter.notifyItemRangeInserted(itemSize, chatList.getData().getChatList().size());
                            mMessageListAdapter.notifyItemRangeChanged(itemSize, chatList.getData().getChatList().size());
                        }
                    }

                    if (mPageNum == mAllPages) {
                        page_refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 收到未读提醒时重新加载第一页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void warnUnreadEvent(WarnUnreadEvent event) {
        if (getContext() != null) {
            ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPageNum=1;
                    getListMessage();
                }
            });
        }
    }


}
