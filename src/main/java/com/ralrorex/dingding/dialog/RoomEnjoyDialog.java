/*
 * Shows a bottom panel of "enjoy" items in a six-column grid, with data from
 * RoomFaceManager.getEnjoyData. show(String) records the room id. When an item is tapped,
 * onItemClick turns its position into a command and type, sends them with
 * ChatRoomManager.sendEnjoy for that room and UserCache.userId, and then dismisses. Taps within
 * three seconds of the last accepted one are dropped. roomId is set only by show(String), so that
 * call must come before any tap.
 */
package com.ralrorex.dingding.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.adapter.RoomEnjoyAdapter;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.network.bean.RoomEnjoyBean;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.ralrorex.dingding.tool.room.RoomFaceManager;
import com.module.tools.util.Logger;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;
import java.util.Random;

public class RoomEnjoyDialog extends FullScreenDialog implements View.OnClickListener, QuickListAdapter.OnItemClickListener {
    RecyclerView mRvEnjoy;
    List<RoomEnjoyBean> mEnjoyBeans;
    /**
     * Time in milliseconds of the last accepted tap. It starts at 0, so the first tap always
     * passes.
     */
    long lastClickTime;
    String roomId;

    public RoomEnjoyDialog(@NonNull Context context) {
        super(context);
    }

    public RoomEnjoyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RoomEnjoyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initViews(View view) {
        mRvEnjoy = (RecyclerView) findViewById(R.id.rv_enjoy);

        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0;
        window.setAttributes(params);

        mRvEnjoy.setLayoutManager(new GridLayoutManager(activity, 6));
        mEnjoyBeans = RoomFaceManager.getEnjoyData(getContext());
        RoomEnjoyAdapter adapter = new RoomEnjoyAdapter(activity, mEnjoyBeans);
        mRvEnjoy.setAdapter(adapter);

        // The dialog itself receives item taps through onItemClick.
        adapter.setOnItemClickListener(this);
    }

    public void show(String roomId) {
        this.roomId = roomId;

        super.show();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_room_face;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // Throttle: after a tap accepted at t=10000, a tap at 12500 (2500 ms later) is ignored,
        // while one at 13000 is sent.
        if (System.currentTimeMillis() - lastClickTime < 3000) {
            return;
        }

        lastClickTime = System.currentTimeMillis();
        int type = 0;
        int cmd = 0;
        // Position 0 sends cmd 20 with type 0. Position 1 sends cmd 21 with a type from 1 to 6.
        // Position 2 sends cmd 22 with a type from 0 to 7. Any other position p sends cmd p-2 with
        // type 0, so position 3 sends cmd 1.
        if (position == 0) {
            cmd = 20;
        } else if (position == 1) {
            cmd = 21;
            // 骰子随机1-6
            Random random = new Random();
            // nextInt(7) yields 0 to 6, and a 0 is replaced by 1, so type always ends up between 1
            // and 6.
            int rand = random.nextInt(7);
            if (rand < 1 || rand > 6) {
                rand = 1;
            }
            type = rand;
        } else if (position == 2) {
            cmd = 22;
            // 0-7 之间的随机数
            Random random = new Random();
            // nextInt(8) yields 0 to 7, which always passes the check, so type is 0 to 7.
            int rand = random.nextInt(8);
            if (rand >= 0 && rand <= 8) {
                type = rand;
            }
        } else {
            cmd = position - 2;
        }
        ChatRoomManager.sendEnjoy(roomId, UserCache.userId, cmd, type);

        Logger.d("game==>sendEnjoy" + type);

        // Closes the panel after every sent item. Throttled taps return earlier and leave it open.
        dismiss();
    }
}
