/*
 * Announces a red packet that another room's user has sent and offers a jump to that room. A
 * countdown tracks the rest of a 10-second window measured from the bean's receiver time and
 * auto-dismisses the popup when it ends. Confirming stops the red-packet timers, clears
 * NewRoomManager's packet list and asks RoomInManager to enter the sender's room. Closing hands
 * the bean back to RoomActivity.finishRedFull. The constructor runs onCreate itself, so views,
 * layout and the timer are all live as soon as the object exists.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.network.socket.SocketRoomRedPackageBean;
import com.ralrorex.dingding.tools.RoomInManager;
import com.ralrorex.dingding.utils.DateUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import razerdp.basepopup.BasePopupWindow;

public class RoomRedPacketGoPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView tv_cancel;
    private TextView tv_ok;
    private ImageView iv_head;
    private TextView tv_nickname;
    private RelativeLayout rl_content;
    private ViewGroup.LayoutParams lp;
    private SocketRoomRedPackageBean bean ;
    private TextView  tv_left;
    public RoomRedPacketGoPopup(@NonNull Context context, SocketRoomRedPackageBean bean) {
        super(context);
        this.bean = bean;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_red_packet_service);
    }

    @Override
    public void onShowing() {

    }

    protected void onCreate() {
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_cancel = (ImageView) findViewById(R.id.iv_close);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_left = (TextView) findViewById(R.id.tv_left);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        lp = rl_content.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        // keep the 879x1038 aspect ratio of the background
        lp.height = (int) (((double) ScreenUtils.getScreenWidth(getContext()) - PXUtil.dip2px(80)) * 1038 / 879);
        rl_content.setLayoutParams(lp);
		// This runs last because setViewData starts the countdown, which writes into tv_left.
		setViewData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:

				// Dismissing first and then stopping both RoomActivity's timers and this popup's
				// own timer means onFinish cannot fire again after the user has chosen.
				if (StringUtils.isNotFastClick()){
					dismiss();
					//A计划
                    if (getContext()!=null && getContext() instanceof RoomActivity){
                        ((RoomActivity)getContext()).finishAllRedTimer();
                    }
					//B计划
                    cancelCountTimer();
					//同时清除所有红包数据
					NewRoomManager.getInstance().mRedPackageBeanList.clear();
					for (int i = 0; i < NewRoomManager.getInstance().mRedPackageBeanList.size(); i++) {
						if (NewRoomManager.getInstance().mRedPackageBeanList.get(i).getRpMethod()==0){
							NewRoomManager.getInstance().mRedPackageBeanList.remove(i);
							i--;
						}
					}
					if (NewRoomManager.getInstance().mRedPackageBeanList.size()>0){
						NewRoomManager.getInstance().mRedPackageBeanFullList.addAll(NewRoomManager.getInstance().mRedPackageBeanList);
					}
					// The room id string must parse as an int, or Integer.parseInt throws
					// NumberFormatException after the list has already been cleared.
					RoomInManager.getInstance(getContext()).attemptEnterRoom("RoomActivity", Integer.parseInt(bean.getRoomId()),null);
                }
                break;
            case R.id.iv_close:
				if (StringUtils.isNotFastClick()){
					cancelCountTimer();
					// finishRedFull receives this popup's bean only when the host is a
					// RoomActivity; other contexts just dismiss.
					if (getContext()!=null && getContext() instanceof RoomActivity){
                        ((RoomActivity)getContext()).finishRedFull(bean);
					}
					dismiss();
				}
                break;
        }
    }

    private void setViewData() {
		ImageLoad.loadImageCircle(getContext(),bean.getSendIconURL(),iv_head);
		String nickName = "";
		// Nicknames longer than 5 characters are cut. For example, "abcdefgh" becomes "abcde...",
		// while "abc" is shown unchanged.
		if (bean.getSendNickName().length()>5){
			nickName = bean.getSendNickName().substring(0,5)+"...";
		}else {
			nickName = bean.getSendNickName();
		}
		tv_nickname.setText(nickName);

		showCountTimer();
    }




    @Override
    public void dismiss() {
        super.dismiss();
    }

    CountDownTimer countDownTimer;
    private void showCountTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // counts down what is left of the 10 seconds since the packet was received
		countDownTimer = new CountDownTimer((10*1000)-(System.currentTimeMillis()-bean.getReceiverTime()), 1000) {
            @Override
            public void onTick(long l) {
                try {
                    // Remaining milliseconds are formatted as seconds via DateUtil with "ss". Any
                    // formatting error is only logged, so the label just keeps its last value.
                    String time = DateUtil.getStringByFormatHour3(l, "ss");
                    tv_left.setText(time + "s");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                try {
                    if (countDownTimer != null) {
                        // Clears the reference before dismissing so that cancelCountTimer will not
                        // cancel a timer that has already finished.
                        countDownTimer = null;
                    }
                 dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        countDownTimer.start();
    }

    private void cancelCountTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
