/*
 * Shows two privacy switches, for location and for friend recommendation, plus two rows that open
 * the address book screen in different modes. initData loads the user's settings through the
 * presenter. getUserSetSuccess caches them in mUserSetBean and sets each icon's selected state
 * from its value. Tapping a switch copies every cached setting into a write bean, flips only the
 * tapped value, flips the icon at once and sends the change. After a successful change the
 * settings are fetched again, so the icons end up matching what the server returns, and the
 * switches do nothing until the first load has filled the cache.
 */
package com.ralrorex.dingding.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.module.mine.contract.PrivacySetContract;
import com.ralrorex.dingding.module.mine.presenter.PrivacySetPresenter;
import com.ralrorex.dingding.module.voice.AddressBookActivity;
import com.ralrorex.dingding.network.bean.UserSetBean;
import com.ralrorex.dingding.network.bean.UserSetWriteBean;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;

/**
 * 隐私设置
 */
public class PrivacySetActivity extends BaseActivity implements PrivacySetContract.View {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_location)
    ImageView mIvLocation;
    @BindView(R.id.iv_friend)
    ImageView mIvFriend;

    @BindView(R.id.rl_black)
    RelativeLayout mRlBlack;
    @BindView(R.id.rl_shield)
    RelativeLayout mRlShield;


    private PrivacySetPresenter mPresenter;

    /**
     * Token and user id from shared preferences, sent with both the read request and the write
     * request.
     */
    private String mToken;
    private String mUserId;
    /**
     * Last settings returned by the server. It is null until the first load succeeds, and the
     * switch handlers skip while it is null.
     */
    private UserSetBean mUserSetBean;

    public static void start(Activity context){
        Intent intent = new Intent(context, PrivacySetActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new PrivacySetPresenter(this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_privacy;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        // The first load. Its result arrives in getUserSetSuccess or getUserSetFail.
        mPresenter.getUserSet(mToken, mUserId);
        mTvTitle.setText("隐私设置");
    }

    @OnClick({R.id.iv_back, R.id.iv_location, R.id.iv_friend, R.id.rl_black, R.id.rl_shield})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.iv_location:
                if (StringUtils.isNotFastClick()) {
                    if (mPresenter != null && mUserSetBean != null) {
                        // Every field is copied from the cache, so the write keeps all other
                        // settings as the server last returned them.
                        UserSetWriteBean mUserSetWriteBean = new UserSetWriteBean();
                        mUserSetWriteBean.setId(mUserSetBean.getId());
                        mUserSetWriteBean.setUserId(mUserSetBean.getUserId());
                        mUserSetWriteBean.setNotReceiveNotice(mUserSetBean.getNotReceiveNotice());
                        mUserSetWriteBean.setChatNotice(mUserSetBean.getChatNotice());
                        // Toggle rule: 0 becomes 1 and any other value becomes 0. For example, a
                        // cached position of 2 is sent as 0.
                        mUserSetWriteBean.setPosition(mUserSetBean.getPosition() == 0 ? 1 : 0);
                        mUserSetWriteBean.setRoomNotice(mUserSetBean.getRoomNotice());
                        mUserSetWriteBean.setShock(mUserSetBean.getShock());
                        mUserSetWriteBean.setSound(mUserSetBean.getSound());
                        mUserSetWriteBean.setSystemNotice(mUserSetBean.getSystemNotice());
                        mUserSetWriteBean.setFriendRecommend(mUserSetBean.getFriendRecommend());

                        // The icon flips before the server answers. After a successful write, the
                        // reload in modifyUserSetSuccess resets it from the server's value.
                        mIvLocation.setSelected(!mIvLocation.isSelected());

                        mPresenter.modifyUserSet(mToken, mUserSetWriteBean);
                    }
                }
                break;
            case R.id.iv_friend:
                if (StringUtils.isNotFastClick()) {
                    if (mPresenter != null && mUserSetBean != null) {
                        UserSetWriteBean mUserSetWriteBean = new UserSetWriteBean();
                        mUserSetWriteBean.setId(mUserSetBean.getId());
                        mUserSetWriteBean.setUserId(mUserSetBean.getUserId());
                        mUserSetWriteBean.setNotReceiveNotice(mUserSetBean.getNotReceiveNotice());
                        mUserSetWriteBean.setChatNotice(mUserSetBean.getChatNotice());
                        mUserSetWriteBean.setPosition(mUserSetBean.getPosition());
                        mUserSetWriteBean.setRoomNotice(mUserSetBean.getRoomNotice());
                        mUserSetWriteBean.setShock(mUserSetBean.getShock());
                        mUserSetWriteBean.setSound(mUserSetBean.getSound());
                        mUserSetWriteBean.setSystemNotice(mUserSetBean.getSystemNotice());
                        // The same toggle as for location, applied only to friend recommendation.
                        mUserSetWriteBean.setFriendRecommend(mUserSetBean.getFriendRecommend() == 0 ? 1 : 0);

                        mIvFriend.setSelected(!mIvFriend.isSelected());

                        mPresenter.modifyUserSet(mToken, mUserSetWriteBean);
                    }
                }
                break;
            case R.id.rl_black:
                if (StringUtils.isNotFastClick()) {
                    // Both rows open AddressBookActivity, and they differ only in the order of the
                    // two boolean flags.
                    AddressBookActivity.start(mActivity, true, false);
                }
                break;
            case R.id.rl_shield:
                if (StringUtils.isNotFastClick()) {
                    AddressBookActivity.start(mActivity, false, true);
                }
                break;
        }
    }

    @Override
    public void getUserSetSuccess(UserSetBean userSetBean) {
        hideLoading();
        // View fields are null once the bindings are cleared, so results that arrive after that
        // are skipped, and the cache is not updated either.
        if (mIvLocation != null) {
            mUserSetBean = userSetBean;
            int position = userSetBean.getPosition();
            int friendRecommend = userSetBean.getFriendRecommend();

            // Any non-zero value shows as selected, which matches the toggle rule in onClick.
            if (position == 0) {
                mIvLocation.setSelected(false);
            } else {
                mIvLocation.setSelected(true);
            }
            if (friendRecommend == 0){
                mIvFriend.setSelected(false);
            } else {
                mIvFriend.setSelected(true);
            }

        }
    }

    @Override
    public void getUserSetFail(String failMessage) {
        hideLoading();
        showToast(failMessage);
    }

    @Override
    public void modifyUserSetSuccess(UserSetBean userSetBean) {
        hideLoading();
        // Reloads instead of using the returned bean, so the cache and the icons come from a fresh
        // read.
        if (mPresenter != null) {
            mPresenter.getUserSet(mToken, mUserId);
        }
    }

    @Override
    public void modifyUserSetFail(String failMessage) {
        hideLoading();
        showToast(failMessage);
    }

    @Override
    public void onDestroyActivity() {
        // After this, callbacks still hide the loading dialog and show messages, but
        // modifyUserSetSuccess no longer reloads and switch clicks do nothing.
        mPresenter = null;
    }
}
