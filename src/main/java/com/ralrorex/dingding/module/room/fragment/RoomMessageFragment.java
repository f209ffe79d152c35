/*
 * Shows a room's chat messages in a list and keeps it at the newest row unless the reader has
 * scrolled up. doInitViews fills the list from NewRoomManager's chat history: all of it for type
 * 1, or only entries of message type 6 for type 2 or 83 for type 3. Live messages enter through
 * addMessage, which appends to the adapter at once. It then runs a 200 ms handler loop that either
 * scrolls down or shows the new-message hint, choosing by the rvChatInDown flag that the scroll
 * listener keeps up to date.
 */
package com.ralrorex.dingding.module.room.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.custom_view.MyLinearLayoutManager;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.adapter.RoomChatAdapter;
import com.ralrorex.dingding.network.socket.SocketRoomChatBean;
import com.ralrorex.dingding.utils.StringUtils;
import com.module.tools.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RoomMessageFragment extends BaseNewFragment implements View.OnClickListener {
    @BindView(R.id.rv_room_message)
    RecyclerView rvChat;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.tv_new_message)
    TextView tv_new_message;
    @BindView(R.id.empty_room_message)
    RelativeLayout empty;
    int type=1;
    /**
     * True while the list sits at its bottom, or while no scroll state change has been seen yet.
     * addMessage scrolls only when it is true.
     */
    boolean rvChatInDown=true;
    /**
     * Set on the first scroll state change and never reset. Until then, onScrolled calls such as
     * those from layout leave rvChatInDown true.
     */
    boolean onScrollStateChanged=false;
    int pageNum=1;
    MyHandler mHandler;
    long lastSetTime;
    int allPage;

    /**
     * Holds one entry per message whose scroll pass is still due. The handler loop removes one
     * entry on each 200 ms pass.
     */
    private List<SocketRoomChatBean> linkedRoomMessageWait = new ArrayList<>();
    private List<SocketRoomChatBean> roomMessageList = new ArrayList<>();

    /**
     * 0 while no pass loop is running and 100 while one is. addMessage starts a loop only from 0.
     */
    private int addIndex;
    private RoomChatAdapter mRoomChatAdapter;

    /**
     * doInitViews reads "type" back from getArguments() with no null check, so the fragment has to
     * be created here.
     */
    public static RoomMessageFragment newInstance(int type) {
        RoomMessageFragment roomMessageFragment = new RoomMessageFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        roomMessageFragment.setArguments(args);
        return roomMessageFragment;
    }

    private MyLinearLayoutManager linearLayoutManager;

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_message, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        type = getArguments().getInt("type");
        mHandler = new MyHandler(this);
        linearLayoutManager = new MyLinearLayoutManager(getActivity_());
        // Type 1 keeps the list object returned by getChatHistory itself. Types 2 and 3 copy
        // matching entries into the fragment's own list, and any other type leaves it empty.
        if (type == 1) {
            roomMessageList = NewRoomManager.getInstance().getChatHistory();
        } else {
            List<SocketRoomChatBean> socketRoomChatBeanList = NewRoomManager.getInstance().getChatHistory();
            for (SocketRoomChatBean bean : socketRoomChatBeanList) {
                if (bean.getMessageType() == 6 && type == 2) {
                    roomMessageList.add(bean);
                } else if (bean.getMessageType() == 83 && type == 3) {
                    roomMessageList.add(bean);
                }
            }
        }
        mRoomChatAdapter = new RoomChatAdapter(getActivity_(), roomMessageList, linearLayoutManager);
        rvChat.setLayoutManager(linearLayoutManager);
        rvChat.setAdapter(mRoomChatAdapter);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToBottom();
            }
        }, 200);
        rvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false at the bottom, where the hint is hidden. Above
                // the bottom, the list counts as scrolled up only once a scroll state change has
                // been seen.
                if (!rvChat.canScrollVertically(1)) {
                    rvChatInDown=true;
                    tv_new_message.setVisibility(View.GONE);

                }else {
                    if (onScrollStateChanged){
                        rvChatInDown=false;
                    }else {
                        rvChatInDown=true;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                onScrollStateChanged=true;

            }
        });

    }

    @Override
    public void doSetPresenter() {
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.tv_new_message})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_new_message:
                if (StringUtils.isNotFastClick()) {
                    tv_new_message.setVisibility(View.GONE);
                    scrollToBottom();
                }
                break;
            default:
                break;
        }
    }

    private void showEmpty() {
        rvChat.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }

    private void scrollToBottom() {
        lastSetTime = System.currentTimeMillis();
        // Scrolls to the last adapter row after 200 ms. It does nothing if the adapter or its data
        // is missing or empty.
        rvChat.postDelayed(() -> {

            if (mRoomChatAdapter != null && mRoomChatAdapter.datas != null && !mRoomChatAdapter.datas.isEmpty()) {

                rvChat.scrollToPosition(mRoomChatAdapter.datas.size()-1);
            }


        }, 200);

    }

    /**
     * 添加单条信息
     * @param socketRoomChatBean
     */
    public void addMessage(SocketRoomChatBean socketRoomChatBean) {

// If doInitViews has not run, mRoomChatAdapter or mHandler is null, and the call fails inside this
// try, which only prints the trace.
try {
    linkedRoomMessageWait.add(socketRoomChatBean);
    mRoomChatAdapter.addData(socketRoomChatBean);
    // Worked case: three messages arrive together. The first finds addIndex 0, takes its own entry
    // and starts the loop, and the next two leave two entries queued. Each pass takes one entry
    // and reposts, so passes run at 200, 400 and 600 ms. The third pass finds the queue empty and
    // resets addIndex to 0.
    if (addIndex == 0) {
        linkedRoomMessageWait.remove(0);//z最开始使用，拿出第0条投影
        addIndex = 100;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mRoomChatAdapter != null && mRoomChatAdapter.datas != null && !mRoomChatAdapter.datas.isEmpty()) {

                    // At the bottom, the list follows the new row. When scrolled up, it keeps its
                    // position, and only the full chat (type 1) shows the new-message hint.
                    if (rvChatInDown) {
                        rvChat.scrollToPosition(mRoomChatAdapter.datas.size() - 1);
                        Logger.d("tv_new_message.scrollToPosition:" + (mRoomChatAdapter.datas.size() - 1));
                        tv_new_message.setVisibility(View.GONE);

                    } else {
                        if (type == 1) {
                            tv_new_message.setVisibility(View.VISIBLE);
                        }
                        Logger.d("tv_new_message.setVisibility(View.VISIBLE)");

                    }

                    // The loop reposts itself while passes are queued, then clears addIndex so the
                    // next message starts a new loop.
                    if (linkedRoomMessageWait.size() > 0) {
                        linkedRoomMessageWait.remove(0);//z最开始使用，拿出第0条投影
                        mHandler.postDelayed(this, 200);
                    } else {
                        addIndex = 0;
                    }
                } else {
                    // The screen was cleared meanwhile: the queued passes were for rows now gone,
                    // and the next message starts a new loop.
                    linkedRoomMessageWait.clear();
                    addIndex = 0;
                }
            }
        }, 200);
    }
}catch (Exception e){
    e.printStackTrace();
}

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public List<String> animationListPosTemp = new ArrayList<>();

    /**
     * 暂停播放控件动画
     */
    public void pauseAnimation() {
        // Marks the adapter to stop animating, then refreshes each row listed in animationListPos
        // with the payload "stop". Nothing is refreshed if that list or the manager's chat history
        // is empty.
        try {
            if (mRoomChatAdapter != null) {
                mRoomChatAdapter.stopAnimation = true;
                if (mRoomChatAdapter.animationListPos.size() > 0 && NewRoomManager.getInstance().getChatHistory().size() > 0) {
                    // The positions are copied and parsed as integers. A non-numeric entry throws
                    // and is caught below, which ends the loop at that entry.
                    animationListPosTemp = new ArrayList<>();
                    animationListPosTemp.addAll(mRoomChatAdapter.animationListPos);
                    for (int i = 0; i < animationListPosTemp.size(); i++) {
                        //notifyItemChanged只要你位置上的数据进行更新了，就会调用这个viewHolder中
                        //需要刷新哪里的ViewHolder就传入哪里指定的position，然后它就会调用该position指定ViewHolder中的onBindViewHolder方法。
                        mRoomChatAdapter.notifyItemChanged(Integer.parseInt(animationListPosTemp.get(i)), "stop");
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds no message handling, so it only runs the Runnables posted to it. They run on the looper
     * of the thread that built it in doInitViews.
     */
    private class MyHandler extends Handler {
        private WeakReference<RoomMessageFragment> mainActivityWeakReference;

        public MyHandler(RoomMessageFragment fragment) {
            mainActivityWeakReference = new WeakReference<>(fragment);
        }


    }

    /**
     * Empties the adapter's data in place. A running addMessage loop then finds no rows on its
     * next pass and stops. This needs doInitViews to have run.
     */
    public void clearScreen() {
        mRoomChatAdapter.datas.clear();
        mRoomChatAdapter.notifyDataSetChanged();
    }

}
