/*
 * Shows four notification switches and flips one per tap. initData asks the presenter for the
 * user's settings, and getUserSetSuccess stores them and sets each icon's selected state. A tap
 * sends a JSON body with the inverted flag for that switch. After a successful change the settings
 * are fetched again, and that refetch is what updates the icons; the screen never changes a switch
 * locally. Taps on the switches are ignored until the first fetch has filled mUserSetBean.
 */
package com.ralrorex.dingding.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.module.mine.contract.PrivacySetContract;
import com.ralrorex.dingding.module.mine.presenter.PrivacySetPresenter;
import com.ralrorex.dingding.network.bean.UserSetBean;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.google.gson.JsonObject;

/**
 * 消息通知
 */
public class UserNotifySetActivity extends BaseActivity implements PrivacySetContract.View {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_chat)
    ImageView iv_chat;
    @BindView(R.id.iv_system)
    ImageView iv_system;
    @BindView(R.id.iv_room_open)
    ImageView iv_room_open;
    @BindView(R.id.iv_receive)
    ImageView iv_receive;

    private PrivacySetPresenter mPresenter;
    private String mToken;
    private String mUserId;
    /**
     * The last settings returned by the server. It is null until the first fetch succeeds, and
     * each toggle reads its current flag from here.
     */
    private UserSetBean mUserSetBean;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserNotifySetActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_notify_set;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new PrivacySetPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        // The fetch is started before the title is set; its result arrives through
        // getUserSetSuccess or getUserSetFail.
        mPresenter.getUserSet(mToken, mUserId);
        mTvTitle.setText("\u6d88\u606f\u901a\u77e5");
    }

    @OnClick({R.id.iv_back, R.id.iv_chat, R.id.iv_system, R.id.iv_room_open, R.id.iv_receive})
    public void onClick(View v) {
        // Each toggle sends userId and id from the stored settings plus only the one changed flag.
        // A flag of 0 becomes 1 and any other value becomes 0, so 1 turns into 0.
        JsonObject jsonObject = null;
        switch (v.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.iv_chat:
                if (StringUtils.isNotFastClick()) {
                    if (null != mPresenter && null != mUserSetBean) {
                        jsonObject = new JsonObject();
                        jsonObject.addProperty("userId", mUserSetBean.getUserId());
                        jsonObject.addProperty("id", mUserSetBean.getId());
                        jsonObject.addProperty("chatNotice", mUserSetBean.getChatNotice() == 0 ? 1 : 0);
                        mPresenter.modifyUserSet(jsonObject.toString());
                    }
                }
                break;
            case R.id.iv_system:
                if (StringUtils.isNotFastClick()) {
                    if (null != mPresenter && null != mUserSetBean) {
                        jsonObject = new JsonObject();
                        jsonObject.addProperty("userId", mUserSetBean.getUserId());
                        jsonObject.addProperty("id", mUserSetBean.getId());
                        jsonObject.addProperty("systemNotice", mUserSetBean.getSystemNotice() == 0 ? 1 : 0);
                        mPresenter.modifyUserSet(jsonObject.toString());
                    }
                }
                break;
            case R.id.iv_room_open:
                if (null != mUserSetBean && StringUtils.isNotFastClick()) {
                    jsonObject = new JsonObject();
                    jsonObject.addProperty("userId", mUserSetBean.getUserId());
                    jsonObject.addProperty("id", mUserSetBean.getId());
                    jsonObject.addProperty("roomNotice", mUserSetBean.getRoomNotice() == 0 ? 1 : 0);
                    mPresenter.modifyUserSet(jsonObject.toString());
                }
                break;
            // notReceiveNotice is inverted the same way as the other flags, and its icon shows as
            // selected when the stored value is 1.
            case R.id.iv_receive:
                if (null != mUserSetBean && StringUtils.isNotFastClick()) {
                    jsonObject = new JsonObject();
                    jsonObject.addProperty("userId", mUserSetBean.getUserId());
                    jsonObject.addProperty("id", mUserSetBean.getId());
                    jsonObject.addProperty("notReceiveNotice", mUserSetBean.getNotReceiveNotice() == 0 ? 1 : 0);
                    mPresenter.modifyUserSet(jsonObject.toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }

    @Override
    public void getUserSetSuccess(UserSetBean bean) {
        hideLoading();
        // The settings are also put into MainPresenter's static mUserSet, so other code reading it
        // sees the copy from the latest fetch.
        MainPresenter.mUserSet = bean;
        mUserSetBean = bean;
        // Only an exact 1 shows a switch as selected; 0 or any other value shows it as off.
        iv_chat.setSelected(bean.getChatNotice() == 1 ? true : false);
        iv_system.setSelected(bean.getSystemNotice() == 1 ? true : false);
        iv_room_open.setSelected(bean.getRoomNotice() == 1 ? true : false);
        iv_receive.setSelected(bean.getNotReceiveNotice() == 1 ? true : false);
    }

    @Override
    public void getUserSetFail(String message) {
        hideLoading();
        // Fetch and change failures only hide the loading state and show the message; the icons
        // keep their last state.
        showToast(message);
    }

    @Override
    public void modifyUserSetSuccess(UserSetBean bean) {
        hideLoading();
        // The screen refetches instead of applying the change itself. Until that reply arrives,
        // mUserSetBean still holds the old flags, so another tap in between sends the same value
        // again.
        mPresenter.getUserSet(mToken, mUserId);
    }

    @Override
    public void modifyUserSetFail(String message) {
        hideLoading();
        showToast(message);
    }

}
