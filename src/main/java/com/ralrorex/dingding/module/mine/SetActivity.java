/*
 * Settings screen that shows the cache size, clears the cache after a confirmation, flips a
 * locally stored emulator flag, flips two notice settings held on the server, opens other settings
 * or agreement screens, and posts a logout event. onCreate binds the views and then fires two
 * independent requests: one for VIP info, which decides whether the VIP row shows, and one for the
 * user settings. Server settings follow a read-back loop: getUserSet stores the record in mBean
 * and in MainPresenter.mUserSet and sets the toggles. A toggle click sends the flipped value
 * through modifyUserSet, which calls getUserSet again on success, so the toggles show the server's
 * state rather than a guessed one. Every network callback moves to the UI thread before it touches
 * views.
 */
package com.ralrorex.dingding.module.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.event.LoginInvalidEvent;
import com.ralrorex.dingding.event.MainChangeLanguage;
import com.ralrorex.dingding.model.bean.user.VipInfo;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseVipInfo;
import com.ralrorex.dingding.module.web.AgreementActivity;
import com.ralrorex.dingding.network.bean.UserSetBean;
import com.ralrorex.dingding.network.bean.user.UserSetResponse;
import com.ralrorex.dingding.utils.CacheClearUtils;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetActivity extends BaseActivity {

    /**
     * Passes no extras; the requests on this screen identify the user through UserCache.userId.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SetActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout mRlUserAgreement;
    @BindView(R.id.rl_privacy_policy)
    RelativeLayout mRlPrivacyPolicy;
    @BindView(R.id.rl_about)
    RelativeLayout mRlAbout;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout mRlClearCache;
    @BindView(R.id.rl_login_out)
    RelativeLayout mRlLoginOut;
    @BindView(R.id.rl_privacy_set)
    RelativeLayout mRlPrivacySet;
    @BindView(R.id.iv_receive)
    ImageView mIvReceive;
    @BindView(R.id.rl_language_set)
    RelativeLayout rl_language_set;
    @BindView(R.id.rl_vip_set)
    RelativeLayout rl_vip_set;
    @BindView(R.id.rl_emulator)
    RelativeLayout rl_emulator;
    @BindView(R.id.iv_emulator)
    ImageView iv_emulator;

    @BindView(R.id.iv_room_open)
    ImageView iv_room_open;

    /**
     * Last settings record fetched. It stays null until the first successful getUserSet, and the
     * two notice toggles ignore clicks while it is null.
     */
    private UserSetBean mBean;
    /**
     * Filled by getVipInfo and read only there to choose the VIP row's visibility.
     */
    VipInfo vipInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Neither request waits for the other, so their callbacks can arrive in either order.
        getVipInfo();
        getUserSet();
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_set;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Measures the cache size off the main thread, stores the text in carch and signals
        // mHandler with what = 1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                carch = CacheClearUtils.getTotalCacheSize(mActivity);
                mHandler.sendEmptyMessage(1);
            }
        }).start();
        // The handler message can only be handled after this method returns on the main thread, so
        // this placeholder is always replaced by the measured size and never the other way round.
        mTvCache.setText("loading...");
        // Registration is needed for the MainChangeLanguage subscriber and is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        mTvTitle.setText("设置");
        // The emulator flag lives only in shared preferences; no server call reads or writes it.
        boolean emulatorGif = SharedPreferenceUtil.getBoolean("key_emulator_gif");
        iv_emulator.setSelected(emulatorGif);
    }

    /**
     * Written by the worker thread in initData and read in handleMessage after the message
     * arrives.
     */
    String carch;
    // Shows the cache size computed on the background thread
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                // Only what = 1 is sent, from the cache-size thread.
                if (msg.what == 1) {
                    mTvCache.setText(carch);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * One dispatcher serves every clickable id. Each branch except clear cache checks
     * isNotFastClick first, so the clear-cache dialog opens on every tap.
     */
    @OnClick({R.id.iv_back, R.id.rl_about, R.id.iv_receive, R.id.rl_user_agreement, R.id.rl_privacy_policy, R.id.rl_agro_set, R.id.rl_clear_cache, R.id.rl_language_set, R.id.rl_login_out, R.id.rl_privacy_set, R.id.rl_gexing,R.id.rl_vip_set, R.id.iv_emulator, R.id.rl_msg,R.id.iv_room_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_msg:

                if (StringUtils.isNotFastClick()) {
                    UserNotifySetActivity.start(getActivity());
                }
                break;
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.iv_emulator:

                if (StringUtils.isNotFastClick()) {
                    // Reads the flag, saves its inverse and mirrors it in the icon. For example, a
                    // stored false is saved as true and the icon becomes selected.
                    boolean emulatorGif = SharedPreferenceUtil.getBoolean("key_emulator_gif");
                    SharedPreferenceUtil.saveBoolean("key_emulator_gif", !emulatorGif);
                    iv_emulator.setSelected(!emulatorGif);
                    ToastUtil.show("操作成功");
                }
                break;
            case R.id.rl_user_agreement:
                if (StringUtils.isNotFastClick()) {
                    AgreementActivity.start(mActivity, 1);
                }
                break;
            case R.id.rl_gexing:

                if (StringUtils.isNotFastClick()) {
                    AgreementActivity.start(getActivity(), 9);
                }
                break;
            case R.id.rl_vip_set:

                if (StringUtils.isNotFastClick()) {
                    VipSetActivity.start(mActivity);
                }
                break;
            case R.id.rl_privacy_policy:
                if (StringUtils.isNotFastClick()) {
                    AgreementActivity.start(mActivity, 2);
                }
                break;
            case R.id.rl_about:
                if (StringUtils.isNotFastClick()) {
                    AboutUsActivity.start(mActivity);
                }
                break;
            case R.id.rl_language_set:
                if (StringUtils.isNotFastClick()) {
                    LanguageActivity.start(mActivity);
                }
                break;
            case R.id.rl_privacy_set:
                if (StringUtils.isNotFastClick()) {
                    PrivacySetActivity.start(mActivity);
                }
                break;
            case R.id.rl_login_out:
                if (StringUtils.isNotFastClick()) {
                    // Only shows loading and posts LoginInvalidEvent; the actual logout is left to
                    // whoever subscribes, and this code never hides the loading.
                    showLoading();
                    EventBus.getDefault().post(new LoginInvalidEvent());
                }
                break;
            case R.id.rl_clear_cache:
                ConfirmNoTitleDialog confirmNoTitleDialog = new ConfirmNoTitleDialog(SetActivity.this);
                // The first argument is the action id the dialog hands back to the callback.
                confirmNoTitleDialog.show(R.id.rl_clear_cache, getString(R.string.set_clear_crash), null,null,null);
                confirmNoTitleDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {

                    @Override
                    public void ok(int action, Object obj) {
                        // On confirm the cache is cleared and the size read again here, so the
                        // label shows the total after clearing.
                        CacheClearUtils.cleanAllCache(mActivity);
                        showToast(getString(R.string.set_clear_success));
                        mTvCache.setText(CacheClearUtils.getTotalCacheSize(mActivity));
                    }

                    @Override
                    public void cancel(int action, Object object) {

                    }

                });


                break;

            case R.id.iv_receive:
                if (StringUtils.isNotFastClick()) {
                    if(mBean != null) {
                        // userId and id name the settings record; notReceiveNotice is sent
                        // flipped, so 0 becomes 1 and any other value becomes 0.
                        JsonObject jsonObj = new JsonObject();
                        jsonObj.addProperty("userId", mBean.getUserId());
                        jsonObj.addProperty("id", mBean.getId());
                        jsonObj.addProperty("notReceiveNotice", mBean.getNotReceiveNotice() == 0 ? 1 : 0);
                        modifyUserSet(jsonObj.toString());
                    }
                }
                break;
            case R.id.rl_agro_set:
                if (StringUtils.isNotFastClick()) {
                    ArgoChannelSetActivity.start(getActivity());
                }
                break;
            case R.id.iv_room_open:
                if (StringUtils.isNotFastClick()) {
                    if(mBean != null) {
                        // Same request shape as the receive toggle but flips roomNotice: a current
                        // 0 sends 1, and a current 1 sends 0.
                        JsonObject jsonObj = new JsonObject();
                        jsonObj.addProperty("userId", mBean.getUserId());
                        jsonObj.addProperty("id", mBean.getId());
                        jsonObj.addProperty("roomNotice", mBean.getRoomNotice()==0?1:0);
                        modifyUserSet(jsonObj.toString());
                    }
                }
                break;
        }
    }

    /**
     * Hides the VIP row when no data comes back or vip is 4 or lower, so vip 5 shows it and vip 4
     * hides it. A parse exception is swallowed and leaves the row as it was.
     */
    private void getVipInfo() {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app.example/userApi/member/info", jsonObj.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HttpResponseVipInfo httpResponse = HttpUtil.parseData(result, HttpResponseVipInfo.class);
                            vipInfo = httpResponse.getDataBean();
                            if(vipInfo == null||vipInfo.vip<=4){
                                rl_vip_set.setVisibility(View.GONE);
                            }else {
                                rl_vip_set.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * On success no local state changes; getUserSet is called again so the toggles match what the
     * server stored. Failures only show the message.
     */
    private void modifyUserSet(String obj) {
        HttpUtil.doPost("https://api.app.example/manageApi/centerService/upUserSettings", obj, new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getUserSet();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }


    /**
     * Uses BaseStringCallback, whose failure also carries a code; only the message is shown.
     */
    private void getUserSet() {
        try {
            JsonObject jsonObj = new JsonObject();
            jsonObj.addProperty("userId", UserCache.userId);
            HttpUtil.doPost("https://api.app.example/manageApi/centerService/getUserSettings", jsonObj.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(String result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UserSetResponse httpResponse = HttpUtil.parseData(result, UserSetResponse.class);
                            // A missing response or missing data leaves mBean,
                            // MainPresenter.mUserSet and the toggles as they were.
                            if (httpResponse == null || httpResponse.getData() == null) {
                                return;
                            }
                            mBean = httpResponse.getData();
                            // Shares the latest record through MainPresenter's static field so
                            // code outside this screen can read it.
                            MainPresenter.mUserSet = mBean;
                            int type = mBean.getNotReceiveNotice();
                            // The room toggle is updated only inside this null check as well. The
                            // receive icon is selected for any non-zero notReceiveNotice, while
                            // the room icon is selected only when roomNotice is exactly 1.
                            if(null != mIvReceive){
                                if(type == 0){
                                    mIvReceive.setSelected(false);
                                }else{
                                    mIvReceive.setSelected(true);
                                }
                                iv_room_open.setSelected(mBean.getRoomNotice()==1);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int code, String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void MainChangeLanguage(MainChangeLanguage event) {
        // recreate rebuilds the activity so the newly chosen language's resources load, and the
        // new onCreate fetches VIP info and settings again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    recreate();

                } catch (Exception e) {
                    // A failure to recreate is only logged, and the screen stays in the old
                    // language.
                    Logger.e("====>" + e);
                }
            }
        });
    }


    @Override
    public void onDestroyActivity() {

    }
}
