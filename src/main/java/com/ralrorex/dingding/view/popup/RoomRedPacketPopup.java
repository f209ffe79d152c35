/*
 * Shows the red packet at the head of NewRoomManager's packet list, letting the user grab it or
 * close it. The constructor calls onCreate, which sizes the layout from the screen width, captures
 * list item 0 as bean, and fills the avatar, truncated nickname, type badge and greeting text.
 * Grabbing goes through RoomActivity's presenter, and closing asks RoomActivity to reset its
 * red-packet data. The host context must be a RoomActivity, since both clicks cast to it.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.text.TextUtils;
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
import com.ralrorex.dingding.utils.StringUtils;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import razerdp.basepopup.BasePopupWindow;

public class RoomRedPacketPopup extends BasePopupWindow implements View.OnClickListener {
    private ImageView iv_ok;
    private ImageView iv_close;
    private ImageView iv_head;
    private TextView tv_nickname;
    private RelativeLayout rl_content;
    ViewGroup.LayoutParams lp;
    SocketRoomRedPackageBean bean;
    private ImageView iv_type;
    private TextView tv_redpackage_text;

    public RoomRedPacketPopup(@NonNull Context context) {
        super(context);
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_redpacket);
    }

    @Override
    public void onShowing() {

    }

    protected void onCreate() {
        iv_ok = (ImageView) findViewById(R.id.iv_ok);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        iv_type = (ImageView) findViewById(R.id.iv_type);
        tv_redpackage_text = (TextView) findViewById(R.id.tv_redpackage_text);
        iv_ok.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        lp = rl_content.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        // keep the 879x1038 aspect ratio of the background
        lp.height = (int) (((double) ScreenUtils.getScreenWidth(getContext()) - PXUtil.dip2px(80)) * 1038 / 879);
        rl_content.setLayoutParams(lp);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_ok.getLayoutParams();
       // Example: with lp.height 991 and dip2px(40) at 120, the bottom margin is
       // (370-120)/1038*991 = 238px.
       layoutParams.bottomMargin = (int) ((370-PXUtil.dip2px(40))/1038.0*lp.height);
       iv_ok.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tv_redpackage_text.getLayoutParams();
        // Text box height is 300/1038 of the content height, so 286px for 991. Its width matches
        // the screen width minus 80dp used for the height formula.
        layoutParams1.height =(int)(300/1038.0*lp.height);
        layoutParams1.width =(ScreenUtils.getScreenWidth(getContext()) - PXUtil.dip2px(80));
        tv_redpackage_text.setLayoutParams(layoutParams1);
        // The list must hold at least one packet, or get(0) throws before the popup exists. The
        // bean is captured once here and not re-read by the display code.
        bean = NewRoomManager.getInstance().mRedPackageBeanList.get(0);
        ImageLoad.loadImageCircle(getContext(), bean.getSendIconURL(), iv_head);
        String nickName = "";
        if (bean.getSendNickName().length() > 5) {
            nickName = bean.getSendNickName().substring(0, 5) + "...";
        } else {
            nickName = bean.getSendNickName();
        }
        tv_nickname.setText(nickName);
        iv_type.setImageResource(
                bean.getRpMethod() == 1 ? R.mipmap.redpacket_type_global : R.mipmap.redpacket_type_room
        );
        // An empty or null packet text falls back to a fixed greeting.
        String text = TextUtils.isEmpty(bean.getRedPacketText()) ? "恭喜发财，大吉大利" : bean.getRedPacketText();
        tv_redpackage_text.setText(text);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ok:
                if (StringUtils.isNotFastClick()) {
                    // The packet number is read from the list head at click time, but the method
                    // comes from the bean captured at construction; these differ if the list
                    // changed meanwhile. The popup stays open after the grab request.
                    SocketRoomRedPackageBean socketRoomRedPackageBean = NewRoomManager.getInstance().mRedPackageBeanList.get(0);
                    ((RoomActivity) getContext()).getPresenter().roomRobRedPackage(socketRoomRedPackageBean.getRedPacketNo(), bean.getRpMethod());
                } else {
                    return;
                }
                break;
            case R.id.iv_close:
                // resetRedData(1) runs only for a non-fast click, but dismiss below runs either
                // way.
                if (StringUtils.isNotFastClick()) {
                    ((RoomActivity) getContext()).resetRedData(1);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
