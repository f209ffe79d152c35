/*
 * Popup window for entering free text. Cancel and ok each pass the trimmed text and the caller-set
 * id to an InputPopupCallback, then clear the field and dismiss. The constructor calls onCreate
 * itself, straight after the base constructor, to find the views in the layout from
 * onCreateContentView, wire the two buttons and ask for the keyboard 200 ms later.
 */
package com.ralrorex.dingding.view.popup;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.module.tools.util.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class InputLovePopup extends BasePopupWindow implements View.OnClickListener {
    public TextView tv_title;
    public EditText info;
    public TextView tv_cancel;
    public TextView tv_ok;
    Context context;
    public InputPopupCallback callback;
    private Handler mHandler = new Handler();
    /**
     * Returned unchanged in both callbacks; it is 0 unless the caller assigns it.
     */
    public int id;
    public InputLovePopup(Context context) {
        super(context);
        this.context=context;
        // The view lookups depend on the content view being in place once super returns, so
        // onCreate has to run after it.
        onCreate();
    }


    public void onCreate() {
        tv_title = findViewById(R.id.tv_title);
        info = findViewById(R.id.info);
        tv_cancel = findViewById(R.id.cancel);
        tv_ok = findViewById(R.id.ok);

        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(context, info);
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Cancel does no check and may pass an empty string; setCallback must have been
                // called, because the callback field starts out null.
                callback.cancel(id,info.getText().toString().trim());
                info.setText("");
                dismiss();
                break;
            case R.id.ok:
                // Blank or whitespace-only text shows a toast and leaves the popup open without
                // calling back.
                if (TextUtils.isEmpty(info.getText().toString().trim())) {
                    ToastUtil.show("请输入告白");
                    return;
                }
                callback.ok(id,info.getText().toString().trim());
                info.setText("");
                dismiss();
                break;
        }
    }
    public interface InputPopupCallback{
        void ok(int id,String content);

        void cancel(int id,String content);
    }

    public void setCallback(InputPopupCallback callback){
        this.callback=callback;
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_input_love);
    }
}
