/*
 * Asks for a whole-number amount to give and checks it against a limit passed in by the caller. It
 * separately loads and displays the user's current total from the server. initViews sizes two
 * blocks from the screen height. show stores the id and the limit, opens the dialog, raises the
 * keyboard after 200 ms and starts the user-detail request. Only the ok button is wired: once the
 * amount passes its checks, the callback gets the text. The callback's cancel method is never
 * called from here.
 */
package com.ralrorex.dingding.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseUserBase;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

public class InputDiamondDialog extends FullScreenDialog implements View.OnClickListener {
    public int id;
    public EditText info;
    public LinearLayout ll_info;
    public ImageView ok;
    public InputDialogCallback callback;
    public TextView tv_name;
    public LinearLayout ll_label;
    public TextView tv_worth;
    private Handler mHandler = new Handler();

    public InputDiamondDialog(@NonNull Context context) {
        super(context);
    }

    public InputDiamondDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected InputDiamondDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.input_diamond_dialog;
    }

    @Override
    public void initViews(View mDialogView) {
        info = find_view(R.id.info);
        ok = find_view(R.id.ok);
        tv_name = find_view(R.id.tv_name);
        ll_info = find_view(R.id.ll_info);
        ll_label = find_view(R.id.ll_label);
        tv_worth = find_view(R.id.tv_worth);

        // The height basis is the screen height minus 150 dp, scaled by 600/580. For example, with
        // a 2000 px screen and dip2px(150) returning 450, h = 1550*600/580 = 1603; the label's top
        // margin becomes 248 (15.5%) and the info block 320 (20%).
        int h = (int) ((ScreenUtils.getScreenHeight(getContext()) - PXUtil.dip2px(150)) * 600 / 580d);
        LinearLayout.LayoutParams l_ll_label = (LinearLayout.LayoutParams) ll_label.getLayoutParams();
        l_ll_label.topMargin = (int) (h * .155);
        ll_label.setLayoutParams(l_ll_label);

        LinearLayout.LayoutParams l_ll_info = (LinearLayout.LayoutParams) ll_info.getLayoutParams();
        l_ll_info.height = (int) (h * .2);
        ll_info.setLayoutParams(l_ll_info);

        ok.setOnClickListener(this);
    }

    /**
     * Upper limit for the amount, set only by show. The total shown in tv_worth comes from a
     * separate request and is never compared with it.
     */
    int diamond;

    /**
     * id is passed back to the callback unchanged.
     */
    public void show(int id, int diamond) {
        this.id = id;
        this.diamond = diamond;
        show();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(activity, info);
            }
        }, 200);

        getUserInfo();

    }

    public void setCallback(InputDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // Checks run in order: empty text, text not parseable as an int, value below 1,
                // value above diamond. Each failure shows a toast and keeps the dialog open. With
                // diamond at 50, "0" fails the third check, "80" fails the fourth and "20" passes.
                String data = info.getText().toString().trim();
                if (TextUtils.isEmpty(data)){
                    ToastUtil.show("请输入金币数量");
                    return;
                }

                int donate;
                try {
                    donate=Integer.parseInt(data);
                } catch (NumberFormatException e) {
                    ToastUtil.show("金币不足");
                    return;
                }
                if (donate<1){
                    ToastUtil.show(getContext().getString(R.string.chat_send_label1));
                    return;
                }

                if(donate>diamond){
                    ToastUtil.show("金币不足");
                    return;
                }

                // The callback receives the trimmed text, not the parsed int, so "007" arrives as
                // "007" even though it was checked as 7.
                callback.ok(id, data);
                info.setText("");
                dismiss();
                break;
        }
    }

    public interface InputDialogCallback {
        void ok(int id, String data);

        void cancel(int id, String data);
    }


    /**
     * Requests details for the cached user id. Both outcomes touch views only when getActivity()
     * is non-null, and only on the UI thread.
     */
    public void getUserInfo() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.example/userApi/user/getDetail", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseUserBase userBase = HttpUtil.parseData(result, HttpResponseUserBase.class);
                            tv_worth.setText("金币总额：" + userBase.getDataBean().getDiamond());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int statusCode, final String info) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(info);
                        }
                    });
                }
            }
        });


    }
}
