/*
 * Shows a dialog for entering a six-character password and hands the result to a caller-supplied
 * callback. initViews binds the views, makes the window full width with no background dimming, and
 * wires ok, cancel and the eye toggle. show(int) stores an id, shows the dialog, and opens the
 * soft keyboard on the input 200 ms later. Ok never dismisses the dialog itself, so after
 * inputPwdFinish the caller decides whether to close it or report a problem through setError.
 */
package com.ralrorex.dingding.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.PasswordUnderLineEditText;
import com.ralrorex.dingding.utils.KeyboardUtil;

/**
 * @function 密码输入
 */
public class PwdInputDialog extends FullScreenDialog {

    private PasswordUnderLineEditText input_pwd;
    public TextView ok;
    public TextView cancel;
    public TextView tv_error;
    private ImageView iv_eye;

    /**
     * Set through setCallback; both buttons check it for null, so without one, ok only validates
     * and cancel only dismisses.
     */
    private PwdInputDialogCallback callback;

    /**
     * Stored by show(int).
     */
    int id;
    Handler mHandler = new Handler();

    public PwdInputDialog(@NonNull Context context) {
        super(context);
    }

    public PwdInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PwdInputDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * tv_error is assigned only in initViews, so this must not be called before the views are
     * bound.
     */
    public void setError(String error){
        tv_error.setText(error);
    }

    @Override
    public void initViews(View view) {
        input_pwd = findViewById(R.id.input_pwd);
        ok = findViewById(R.id.ok);
        cancel = findViewById(R.id.cancel);

        tv_error = findViewById(R.id.tv_error);

        iv_eye = findViewById(R.id.iv_eye);

        // Outside touches are ignored, so the user must use cancel or ok.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A dim amount of 0 leaves the screen behind the dialog at full brightness.
        params.dimAmount = 0;
        window.setAttributes(params);

        input_pwd.setTextIndexChangeListener(new PasswordUnderLineEditText.TextIndexChangeListener() {
            @Override
            public void onTextFinish(String result) {
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = input_pwd.getText().toString();
                // Only exactly six characters pass. For example, "12345" puts the room_input_pwd
                // string into tv_error and returns without calling the callback. Empty input is
                // caught the same way.
                if (TextUtils.isEmpty(result) || result.length() != 6) {
                    tv_error.setText(getContext().getString(R.string.room_input_pwd));
                    return;
                }

                // The dialog stays open here, so a wrong password can be shown with setError
                // without reopening it.
                if (null != callback) {
                    callback.inputPwdFinish(result);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before inputPwdCancel runs.
                dismiss();

                if (null != callback) {
                    callback.inputPwdCancel();
                }
            }
        });

        iv_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The eye's selected state doubles as the "show password" flag. Each tap flips it
                // and passes the new value on.
                boolean isSelected = !iv_eye.isSelected();
                iv_eye.setSelected(isSelected);
                showOrHidePwd(isSelected);
            }
        });
    }

    /**
     * Re-renders the current text through showDate, with the flag choosing plain or masked
     * display.
     */
    private void showOrHidePwd(boolean isSelected) {
        String pwd = input_pwd.getText().toString();
        input_pwd.showDate(pwd, isSelected);
    }

    public void show(int id) {
        this.id = id;

        super.show();

        // new Handler() is bound to the constructing thread's Looper. The keyboard request is
        // delayed 200 ms so it runs after super.show() has put the dialog on screen.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(getContext(), input_pwd);
            }
        }, 200);
    }

    public void setCallback(PwdInputDialogCallback callback) {
        this.callback = callback;
    }

    public interface PwdInputDialogCallback {
        void inputPwdFinish(final String result);

        void inputPwdCancel();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.input_pwd_view;
    }
}
