/*
 * Bottom popup that takes a six-character password and passes it, with the caller-set id, to an
 * InputDialogCallback. onCreate finds the views, sizes two rows from the screen width, sends
 * clicks to onClick and asks for the soft keyboard after a delay. In onClick only the ok view and
 * the blank area act; the other registered views match no case. isLeave records that onDismiss has
 * run, so the detach listener calls it only when it has not.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

public class InputDiamondPopup2 extends BottomPopupView implements View.OnClickListener {
    public ImageView iv_blank;
    /**
     * Returned unchanged in callback.ok; it stays 0 unless the caller assigns it before ok is
     * tapped.
     */
    public int id;
    public EditText info;
    public TextView tv_worth;
    public TextView tv_name;
    public ImageView iv_give_bg;
    public LinearLayout ll_info;
    public LinearLayout ll_label;
    public ImageView ok;
    public InputDialogCallback callback;
    public RelativeLayout rl_content;
    private Context mContext;
    private Handler mHandler = new Handler();
    public boolean isLeave = false;

    public InputDiamondPopup2(@NonNull Context context) {
        super(context);
        this.mContext = context;
        isLeave = false;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        info = findViewById(R.id.info);
        ll_label = findViewById(R.id.ll_label);
        ok = findViewById(R.id.ok);
        ll_info = findViewById(R.id.ll_info);
        iv_give_bg = findViewById(R.id.iv_give_bg);
        iv_blank = findViewById(R.id.iv_blank);
        tv_worth = findViewById(R.id.tv_worth);
        tv_name = findViewById(R.id.tv_name);
        rl_content = findViewById(R.id.rl_content);
        int bgWidth = ScreenUtils.getScreenWidth(getContext());
        // Scales the screen width less 84 dp by 600/580: if the screen is 1080 px and 84 dp is 252
        // px, (1080 - 252) * 600 / 580.0 = 856.55, cast to 856.
        int width = (int)((bgWidth- PXUtil.dip2px(84)) * 600 / 580.0);
        RelativeLayout.LayoutParams llLabelParams = (RelativeLayout.LayoutParams) ll_label.getLayoutParams();
        // The label row sits at 34.5% of that width; with 856 it gets a 295 px top margin.
        llLabelParams.topMargin = (int) (width * 0.345);
        ll_label.setLayoutParams(llLabelParams);

        RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) ll_info.getLayoutParams();
        // The info row starts at about 42.2% of the width and is 20% tall; with 856 that is a 360
        // px margin and 171 px height.
        infoParams.topMargin = (int) (width * 0.4216666666666667);
        infoParams.height = (int) (width * 0.2);
        ll_info.setLayoutParams(infoParams);

        ok.setOnClickListener(this);
        iv_give_bg.setOnClickListener(this);
        rl_content.setOnClickListener(this);
        iv_blank.setOnClickListener(this);
        // The post goes to mHandler, which onDismiss clears, so a popup closed within the 200 ms
        // never opens the keyboard.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(mContext, info);
            }
        }, 200);
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Runs cleanup when the view is detached without onDismiss having run; after
                // onDismiss, isLeave is true and this is skipped.
                if (!isLeave) {
                    onDismiss();
                }
            }
        });
    }

    public void setCallback(InputDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The popup's context must be a RoomActivity; any other context makes this cast throw.
            case R.id.iv_blank:
                ((RoomActivity) getContext()).hideChatPopup();
                dismiss();
                break;
            case R.id.ok:
                // After trimming, empty input and any length other than six show a toast and keep
                // the popup open: "12345" is rejected, while " 123456 " passes as "123456".
                String content = info.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                if (content.length() != 6) {
                    ToastUtil.show("请输入6位密码");
                    return;
                }
                // setCallback must have been called first, because the callback field starts out
                // null.
                callback.ok(id, info.getText().toString().trim());
                info.setText("");
                dismiss();
                break;
        }
    }

    public interface InputDialogCallback {
        void ok(int id, String content);

        void cancel(int id, String content);
    }

    @Override
    public void onDismiss() {
        // Hides the keyboard and drops the pending keyboard post before marking isLeave and
        // handing over to the base dismiss handling.
        KeyboardUtil.hideSoftInput(info);
        mHandler.removeCallbacksAndMessages(null);
        isLeave = true;
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.input_diamond_popup2;
    }
}
