/*
 * Shows the current room's notice title and body in a popup, read once from NewRoomManager when it
 * is built, with a blank area that closes it.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.module.room.NewRoomManager;

import razerdp.basepopup.BasePopupWindow;

public class RoomNoticePopup extends BasePopupWindow {

    public RoomNoticePopup(Context context) {
        super(context);
        TextView tv_content = findViewById(R.id.tv_content);
        TextView notice_title = findViewById(R.id.notice_title);
        ImageView iv_blank = findViewById(R.id.iv_blank);

        // Both values are read at construction; a notice edited later shows only in a newly
        // created popup. A null value is shown as an empty string.
        String noticeContent = NewRoomManager.getInstance().getCurrentRoomInfo().getNoticeContent();
        String notice = NewRoomManager.getInstance().getCurrentRoomInfo().getNotice();
        if (noticeContent == null) {
            noticeContent = "";
        }
        if (notice == null) {
            notice = "";
        }
        tv_content.setText(noticeContent);
        notice_title.setText(notice);
        iv_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_notice);
    }
}
