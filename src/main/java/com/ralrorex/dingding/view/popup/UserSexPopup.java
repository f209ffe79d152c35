/*
 * A bottom sheet with man, woman and cancel entries. onCreate marks the sex the popup was opened
 * with, and every entry closes the sheet. A choice reaches the listener only when it differs from
 * that opening sex.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.ralrorex.dingding.R;

/**
 * 性别选择 (1 男, 2 女); the current sex is shown selected, a tap hands the choice to the listener.
 */
public class UserSexPopup extends BottomPopupView implements View.OnClickListener {
    private final int mSex;
    private onListener mListener;

    public UserSexPopup(@NonNull Context context, int sex) {
        super(context);
        mSex = sex;
    }

    public void setListener(onListener listener) {
        mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_user_sex;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvMan = findViewById(R.id.tv_man);
        TextView tvWoman = findViewById(R.id.tv_woman);
        tvMan.setSelected(mSex == 1);
        tvWoman.setSelected(mSex == 2);
        tvMan.setOnClickListener(this);
        tvWoman.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The sheet closes first for every button, cancel included.
        dismiss();
        // Cancel maps to 0. Example: opened with sex 1, a tap on tv_woman gives 2 and calls back,
        // while a tap on tv_man gives 1 and is dropped as unchanged.
        int sex = v.getId() == R.id.tv_man ? 1 : v.getId() == R.id.tv_woman ? 2 : 0;
        if (sex != 0 && sex != mSex && mListener != null) {
            mListener.choiceSex(sex);
        }
    }

    public interface onListener {
        void choiceSex(int sex);
    }
}
