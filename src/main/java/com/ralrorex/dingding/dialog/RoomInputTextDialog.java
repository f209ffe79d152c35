/*
 * Collects a chat message from a bottom, full-width, undimmed input panel and passes it to a
 * RoomInputTextDialogCallback. show(String) prefills the editor with a draft, with the cursor at
 * its end. It also attaches a watcher that marks the send button selected while text is present,
 * and opens the keyboard 200 ms later. Tapping send closes the dialog. If text is present and a
 * callback is set, it clears the editor and calls sendText. On an emulator, typing a newline at
 * the end of the text triggers send.
 */
package com.ralrorex.dingding.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.ToastUtil;

/**
 * 房间聊天输入
 */
public class RoomInputTextDialog extends FullScreenDialog implements View.OnClickListener {
    /**
     * When null, a tap on send only closes the dialog, and the text stays in the editor.
     */
    private RoomInputTextDialogCallback callback;

    public EditText mEditText;
    ImageView tv_chat_send;

    /**
     * The draft passed to show(String).
     */
    String content;

    Handler mHandler = new Handler();

    public RoomInputTextDialog(@NonNull Context context) {
        super(context);
    }

    public RoomInputTextDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RoomInputTextDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setCallback(RoomInputTextDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initViews(View view) {
        mEditText = (EditText) findViewById(R.id.et_chat_content);

        tv_chat_send = (ImageView) findViewById(R.id.tv_chat_send);
        tv_chat_send.setOnClickListener(this);

        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0;
        window.setAttributes(params);

        // Focus goes to the editor so the delayed keyboard request has a target.
        mEditText.requestFocus();

        mEditText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the editor's default
                // long-press handling still runs.
                return false;
            }
        });
    }

    public void show(String content) {
        this.content = content;

        super.show();
        // A null draft leaves whatever text the editor already holds.
        if (content != null) {
            mEditText.setText(content);
            mEditText.setSelection(content.length());
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the editor's whole text instead of the changed span s.
                String inputText = mEditText.getText().toString();
                if (!TextUtils.isEmpty(inputText)) {
                    //模拟器回车自动发送
                    if (DeviceUtil.isEmulator() && inputText.length() > 1 && inputText.endsWith("\n") && count == 1) {
                        mEditText.setText(inputText.substring(0, inputText.length() - 1));
                        tv_chat_send.setSelected(true);
                        tv_chat_send.performClick();
                        return;
                    }
                    // The selected state shows the send button as active whenever the editor has
                    // text.
                    tv_chat_send.setSelected(true);
                } else {
                    tv_chat_send.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(getContext(), mEditText);
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_chat_send) {
            // The dialog closes before the text is checked, so empty input closes it and also
            // shows a toast.
            dismiss();
            String text = mEditText.getText().toString();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.show("请输入发送内容");
                return;
            }

            if (callback != null) {
                // The editor is cleared before the callback runs, so the next show starts empty
                // unless a draft is passed.
                mEditText.setText("");
                callback.sendText(text);
            }
            dismiss();
        }
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_room_input_text;
    }

    public interface RoomInputTextDialogCallback {
        void sendText(String text);
    }
}
