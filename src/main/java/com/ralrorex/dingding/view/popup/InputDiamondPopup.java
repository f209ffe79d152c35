/*
 * Bottom popup where the user types a coin amount to give to the named recipient, shown against
 * the available total. OK checks that the amount is non-empty, a whole number, at least 1 and not
 * above diamond, then getBindList asks the server about the account. If getIsBindOpCode in the
 * reply is 1, callback.ok receives the typed text; otherwise a confirmation offers to open the
 * password setup screen. The keyboard is shown 200 ms after creation and hidden on dismissal, and
 * isLeave keeps that teardown from running twice.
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
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.module.login.LoginPwdSetActivity;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.network.bean.VerifyCodeLoginBean;
import com.ralrorex.dingding.network.bean.user.BindListResponse;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BottomPopupView;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

public class InputDiamondPopup extends BottomPopupView implements View.OnClickListener {
    public InputDialogCallback callback;
    public ImageView ok;
    public LinearLayout ll_info;
    public LinearLayout ll_label;
    public EditText info;
    private Handler mHandler=new Handler();
    public ImageView iv_give_bg;
    public RelativeLayout rl_content;
    public ImageView iv_blank;
    public TextView tv_worth;
    public TextView tv_name;
    int diamond=0;
    String name;
    public int id;
    /**
     * Set by onDismiss; the detach listener calls onDismiss only while it is still false, so the
     * teardown runs once whichever path comes first.
     */
    public boolean isLeave=false;
    /**
     * diamond is the available total that the typed amount is checked against; name is shown in
     * tv_name.
     */
    public InputDiamondPopup(@NonNull Context context,int diamond,String name) {
        super(context);
        this.mContext=context;
        this.diamond=diamond;
        this.name=name;
        isLeave=false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ok:{
                String value=info.getText().toString().trim();
                if (TextUtils.isEmpty(value)){
                    ToastUtil.show("请输入金币数量");
                    return;
                }
                // The text is parsed as int; a value beyond int range or one that is not a number
                // is rejected here.
                int price;
                try {
                    price=Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    ToastUtil.show("金币不足");
                    return;
                }
                // E.g. "0" fails here, "50" with diamond 30 fails the next check, and "30" with
                // diamond 30 passes.
                if (price<1){
                    ToastUtil.show(getContext().getString(R.string.chat_send_label1));
                    return;
                }
                if (price>diamond){
                    ToastUtil.show("金币不足");
                    return;
                }
                // The amount is valid; callback.ok is reached only after the server check in
                // getBindList.
                getBindList();
            }
            break;
            // The context must be a RoomActivity here, otherwise the cast throws.
            case R.id.iv_blank:
                ((RoomActivity) getContext()).hideChatPopup();
                dismiss();
                break;
        }
    }

    private Context mContext;
    @Override
    protected int getImplLayoutId() {
        return R.layout.input_diamond_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        info = findViewById(R.id.info);
        ll_label = findViewById(R.id.ll_label);
        ok = findViewById(R.id.ok);
        ll_info = findViewById(R.id.ll_info);
        iv_give_bg=findViewById(R.id.iv_give_bg);
        rl_content=findViewById(R.id.rl_content);
        iv_blank=findViewById(R.id.iv_blank);
        tv_worth=findViewById(R.id.tv_worth);
        tv_name=findViewById(R.id.tv_name);
        // Width of the background image: screen width minus 84 dp, scaled by 600/580. E.g. a 1080
        // px screen where 84 dp is 252 px gives 828*600/580 ≈ 856, so ll_label sits 295 px down,
        // and ll_info sits 360 px down with a height of 171.
        int width=(int)((ScreenUtils.getScreenWidth(getContext())-PXUtil.dip2px(84))*600/580.0);
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) ll_label.getLayoutParams();
        params.topMargin=(int)(0.345*width);
        ll_label.setLayoutParams(params);
        RelativeLayout.LayoutParams params1= (RelativeLayout.LayoutParams) ll_info.getLayoutParams();
        params1.topMargin=(int)(0.4216666666666667*width);
        params1.height=(int)(0.2*width);
        ll_info.setLayoutParams(params1);
        tv_name.setText(name);
        ok.setOnClickListener(this);
        iv_give_bg.setOnClickListener(this);
        rl_content.setOnClickListener(this);
        iv_blank.setOnClickListener(this);
        tv_worth.setText("金币总额："+diamond);
        // The keyboard request waits 200 ms; onDismiss removes it if the popup closes first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(mContext,info);
            }
        },200);

        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (!isLeave){
                    onDismiss();
                }
            }
        });
    }

    public void setCallback(InputDialogCallback callback){
        this.callback=callback;

    }

    @Override
    public void onDismiss() {
        KeyboardUtil.hideSoftInput(info);
        mHandler.removeCallbacksAndMessages(null);
        isLeave=true;
        super.onDismiss();
    }

    public interface InputDialogCallback{
        void ok(int id,String name);
        void cancel(int id,String name);
    }

    /**
     * 获取绑定列表
     */
    public void getBindList() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.example/userApi/account/bindList", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {
                if (ReflectionUtils.getActivity() != null) {
                    ReflectionUtils.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BindListResponse response = HttpUtil.parseData(s, BindListResponse.class);

                            // 1 lets the gift go ahead; any other value offers password setup, and
                            // confirming closes this popup before starting LoginPwdSetActivity
                            // with the stored login token.
                            if (response.getData().getIsBindOpCode() == 1) {
                                if (callback != null) {
                                    callback.ok(R.id.ll_label, info.getText().toString());
                                }
                            } else {
                                ConfirmNoTitleDialog confirmDialog = new ConfirmNoTitleDialog(getContext());
                                confirmDialog.show(R.id.ll_label, "设置密码", "", "", "");
                                confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                                    @Override
                                    public void ok(int id, Object data) {
                                        dismiss();

                                        VerifyCodeLoginBean bean = new VerifyCodeLoginBean();
                                        bean.setUserId(UserCache.userId + "");
                                        bean.setToken(SharedPreferenceUtil.getString("login_token"));
                                        LoginPwdSetActivity.start(ReflectionUtils.getActivity(), bean, null, 3,null,1);
                                    }

                                    @Override
                                    public void cancel(int id, Object data) {

                                    }
                                });
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // A failure only shows the server's message, and the popup stays open.
                if (ReflectionUtils.getActivity() != null) {
                    ReflectionUtils.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(errorMsg);
                        }
                    });
                }
            }
        });
    }
}
