/*
 * A bottom popup that carries an appointment type and a user id. Both are captured once in the
 * constructor and never reassigned.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * 预约弹窗 of a user's page (UserInfoActivity.showAppointmentPop, which nothing calls): the type of
 * appointment and the user it is for.
 */
public class AppointmentPopup extends BottomPopupView {
    private final int mType;
    private final String mUserId;

    public AppointmentPopup(@NonNull Context context, int type, String userId) {
        super(context);
        mType = type;
        mUserId = userId;
    }
}
