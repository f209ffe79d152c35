/*
 * Shows a five-column grid of users waiting for a mic seat, plus one join/leave button. setData
 * copies each answer into mList, refreshes the adapter, and recomputes inQueue, which both labels
 * the button and chooses the request the button sends. Label and request therefore always agree
 * with the last list shown. The constructor renders the empty state until the first answer
 * arrives.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.adapter.McQueueAdapter;
import com.ralrorex.dingding.model.bean.room.McQueue;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.network.bean.StartOrCancelQueueMcWriteBean;
import com.ralrorex.dingding.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * The mic queue of a room in queue mode: the users waiting for a seat, and a button to join the
 * queue or leave it. The list is asked of RoomActivity's presenter each time the popup shows and
 * arrives through setData (RoomActivity.updateMcQueue).
 */
public class RoomQueueMcPopup extends BasePopupWindow implements View.OnClickListener {
    private RecyclerView rv_queue;
    private TextView tv_queue_num, tv_queue, tv_empty;
    private ImageView iv_blank;
    private McQueueAdapter mAdapter;
    /**
     * The adapter's backing list. setData changes this one instance instead of replacing it, so
     * the adapter built over it sees every update.
     */
    private final List<McQueue> mList = new ArrayList<>();
    /**
     * True when the current user appears in mList. setData sets it and the tv_queue tap reads it
     * to choose between joining and leaving.
     */
    private boolean inQueue;

    public RoomQueueMcPopup(Context context) {
        super(context);
        rv_queue = findViewById(R.id.rv_queue);
        tv_queue_num = findViewById(R.id.tv_queue_num);
        tv_queue = findViewById(R.id.tv_queue);
        tv_empty = findViewById(R.id.tv_empty);
        iv_blank = findViewById(R.id.iv_blank);
        rv_queue.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // The cast requires the popup to be created with an AppCompatActivity context.
        mAdapter = new McQueueAdapter((AppCompatActivity) getContext(), mList);
        rv_queue.setAdapter(mAdapter);
        tv_queue.setOnClickListener(this);
        iv_blank.setOnClickListener(this);
        // Passing mList itself skips the copy but still shows the count 0, the empty hint and the
        // join label.
        setData(mList);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_queue_mc);
    }

    @Override
    public void onShowing() {
        super.onShowing();
        getQueueMcList();
    }

    private void getQueueMcList() {
        // Only RoomActivity offers the presenter. In any other context no request is made and the
        // list stays as last set.
        if (getContext() instanceof RoomActivity) {
            ((RoomActivity) getContext()).getPresenter().getQueueMcList(NewRoomManager.getInstance().getRoomId());
        }
    }

    /**
     * Shows the queue; the button offers to leave it when the user is already in it.
     */
    public void setData(List<McQueue> mcQueue) {
        // Identity check: for setData(mList), clearing first would empty the very list about to be
        // copied from.
        if (mcQueue != mList) {
            mList.clear();
            if (mcQueue != null) {
                mList.addAll(mcQueue);
            }
        }
        mAdapter.notifyDataSetChanged();
        inQueue = false;
        for (McQueue queue : mList) {
            // The user id is compared in its String form against each entry. One match is enough
            // to set inQueue, and the remaining entries cannot clear it.
            if (String.valueOf(UserCache.userId).equals(queue.getUserId())) {
                inQueue = true;
            }
        }
        // The count comes from mList, so a null argument shows 0 and the empty hint.
        tv_queue_num.setText(getContext().getString(R.string.room_queue_num, mList.size()));
        tv_empty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        tv_queue.setText(inQueue ? R.string.room_queue_cancel : R.string.room_queue_join);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.tv_queue:
                // This shares the 500 ms static window with every other caller of
                // StringUtils.isNotFastClick.
                if (StringUtils.isNotFastClick()) {
                    StartOrCancelQueueMcWriteBean bean = new StartOrCancelQueueMcWriteBean();
                    bean.setUserId(UserCache.userId + "");
                    bean.setRoomId(NewRoomManager.getInstance().getRoomId());
                    // 1 joins the queue, 0 leaves it.
                    bean.setType(inQueue ? 0 : 1);
                    ((RoomActivity) getContext()).getPresenter().startOrCancelQueueMc(bean);
                }
                break;
        }
    }
}
