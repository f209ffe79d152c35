/*
 * Lists red packets received through the room socket, each row showing a countdown that starts
 * when the packet is bound. convert cancels any timer already stored for the same packet number,
 * tags the row with the bean, and hides the countdown views. If enough time remains, it starts a
 * one-second CountDownTimer and keeps it in mCountDownTimerMap under the packet number. Ticks
 * write to the row only while the row's tag still holds that bean. When the timer finishes, or at
 * once when too little time is left, RoomActivity.finishRedFull is called, so the adapter needs a
 * RoomActivity context. cancelAllTimer stops and forgets every stored timer.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.network.socket.SocketRoomRedPackageBean;
import com.ralrorex.dingding.utils.DateUtil;
import com.module.tools.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomRedPackageSmallAdapter extends BaseQuickAdapter<SocketRoomRedPackageBean, BaseViewHolder> {

    /**
     * Keyed by red packet number, so each packet has at most one stored timer.
     */
    public Map<String, CountDownTimer> mCountDownTimerMap = new HashMap<>();

    public int select = 0;

    public RoomRedPackageSmallAdapter(int layoutResId, @Nullable List<SocketRoomRedPackageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocketRoomRedPackageBean bean) {
        if (bean == null) {
            return;
        }
        // Binding the same packet again, for example after a notify, replaces its timer instead of
        // running two.
        if (mCountDownTimerMap.get(bean.getRedPacketNo()) != null) {
            mCountDownTimerMap.get(bean.getRedPacketNo()).cancel();
            mCountDownTimerMap.remove(bean.getRedPacketNo());
        }
        // Remembers which packet this row now shows, so an older timer stops writing into it.
        helper.itemView.setTag(R.id.tv_left, bean);
        helper.getView(R.id.tv_left).setVisibility(View.INVISIBLE);
        helper.getView(R.id.iv_red_package_small).setVisibility(View.INVISIBLE);
        Logger.e("time==>System.currentTimeMillis()->" + System.currentTimeMillis() + "->getReceiverTime" + bean.getReceiverTime() + "," + (System.currentTimeMillis() - bean.getReceiverTime()));
        // The packet's age is the current time minus its receive time. With an age of 5000 ms,
        // 30000 - 5000 = 25000 exceeds 1000, so a timer of 10000 - 5000 = 5000 ms starts.
        if (30000 - (System.currentTimeMillis() - bean.getReceiverTime()) > 1000) {
            CountDownTimer mCountDownTimer = new CountDownTimer(10000 - (System.currentTimeMillis() - bean.getReceiverTime()), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The row has been reused for a different packet, so this timer leaves it
                    // alone.
                    if (helper.itemView.getTag(R.id.tv_left) != bean) {
                        return;
                    }
                    String time = "";
                    try {
                        // Formats the remaining milliseconds with the pattern mm:ss, then shows
                        // the label and icon only once the first tick arrives.
                        time = DateUtil.getStringByFormatHour4(millisUntilFinished, "mm:ss");
                        helper.setText(R.id.tv_left, time);
                        helper.getView(R.id.tv_left).setVisibility(View.VISIBLE);
                        helper.getView(R.id.iv_red_package_small).setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        // Runs finishRedFull only while this packet's entry is still in the map,
                        // so each stored timer reports its end at most once.
                        if (mCountDownTimerMap.get(bean.getRedPacketNo()) != null) {
                            mCountDownTimerMap.get(bean.getRedPacketNo()).cancel();
                            mCountDownTimerMap.remove(bean.getRedPacketNo());
                            ((RoomActivity) mContext).finishRedFull(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mCountDownTimer.start();
            mCountDownTimerMap.put(bean.getRedPacketNo(), mCountDownTimer);
        } else {
            ((RoomActivity) mContext).finishRedFull(bean);
        }
    }

    /**
     * Cancels every running timer and empties the map, so no countdown keeps calling finishRedFull
     * after this.
     */
    public void cancelAllTimer() {
        for (CountDownTimer timer : mCountDownTimerMap.values()) {
            if (timer != null)
                timer.cancel();
        }
        mCountDownTimerMap.clear();
    }

}
