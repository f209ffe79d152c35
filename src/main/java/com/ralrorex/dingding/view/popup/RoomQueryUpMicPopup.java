/*
 * Shows a mic-seat prompt from a SocketRoomUpMic message with the sender's nickname, sex icon and
 * circular avatar. OK calls ChatRoomManager.roomUpMicAgree with 1 and cancel calls it with 0, and
 * both close the popup. Tapping the avatar inside RoomActivity asks its presenter for the sender's
 * user info and closes.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.network.socket.SocketRoomUpMic;
import com.ralrorex.dingding.tool.room.ChatRoomManager;

import razerdp.basepopup.BasePopupWindow;

public class RoomQueryUpMicPopup extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private TextView cancel;
    private TextView ok;
    private ImageView iv_icon,iv_sex;
    private TextView tv_name;
    private TextView tv_info;

    private SocketRoomUpMic socketRoomUpMic;
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_query_up_mic_popup);
    }

    public RoomQueryUpMicPopup(@NonNull Context context, SocketRoomUpMic socketRoomUpMic) {
        super(context);
        this.mContext = context;
        this.socketRoomUpMic = socketRoomUpMic;
        // onCreate is a plain method called here, not a lifecycle callback, so the views are bound
        // once per construction.
        onCreate();
    }

    protected void onCreate() {
        iv_icon = findViewById(R.id.iv_icon);
        iv_sex = findViewById(R.id.iv_sex);
        tv_name = findViewById(R.id.tv_name);
        cancel = findViewById(R.id.cancel);
        ok = findViewById(R.id.ok);
        tv_info = findViewById(R.id.tv_info);

        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        iv_icon.setOnClickListener(this);

        tv_name.setText(socketRoomUpMic.sendNickName);

        // Only value 1 shows the male icon; any other value, including 0, shows the female icon.
        if (socketRoomUpMic.sendUserSex==1){
            iv_sex.setImageResource(R.mipmap.ic_sex_man);
        }else{
            iv_sex.setImageResource(R.mipmap.ic_sex_woman);
        }

        ImageLoad.loadImageCircle(mContext,socketRoomUpMic.thumbIconURL,iv_icon);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // OK dismisses before replying while cancel replies first; either way both the reply
            // is sent and the popup ends closed.
            case R.id.ok:
                dismiss();
                ChatRoomManager.roomUpMicAgree(socketRoomUpMic,1);
                break;

            case R.id.cancel:
                ChatRoomManager.roomUpMicAgree(socketRoomUpMic,0);
                dismiss();
                break;

            case R.id.iv_icon:
                // Outside a RoomActivity an avatar tap does nothing and the popup stays open.
                if (mContext instanceof RoomActivity) {
                    RoomActivity roomActivity = (RoomActivity) mContext;
                    // Concatenating with "" turns the numeric sender id into the String the
                    // presenter call takes.
                    roomActivity.getPresenter().roomUserInfo("" + socketRoomUpMic.sendUserId);
                    dismiss();
                }
                break;
        }
    }

}
