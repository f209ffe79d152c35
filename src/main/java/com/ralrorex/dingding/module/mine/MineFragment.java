/*
 * Shows the signed-in user's profile page: avatar with frame, name, id, wealth/charm/VIP badges,
 * star level and follow/fan/friend counts, plus rows that open other screens. initData reads the
 * login token and user id from shared preferences, and MinePresenter fetches the profile and
 * unread tips. The presenter reports back through personCenterSuccess, personCenterFail and
 * setHotTip, which fill the views. Data reloads on every onResume and on pull-to-refresh, and the
 * last loaded PersonCenterBean is kept for click handlers that need it. onDestroyFragment drops
 * the presenter, after which the resume and tip reloads are skipped.
 */
package com.ralrorex.dingding.module.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.MainActivity;
import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.base.BaseFragment;
import com.ralrorex.dingding.custom_view.LevelView;
import com.ralrorex.dingding.dialog.ConfirmWithIconDialog;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.auth.AuthActivity;
import com.ralrorex.dingding.module.message.AddressBookActivity;
import com.ralrorex.dingding.module.mine.contract.MineContract;
import com.ralrorex.dingding.module.mine.presenter.MinePresenter;
import com.ralrorex.dingding.module.storedeco.DecorateActivity;
import com.ralrorex.dingding.network.bean.BindListBean;
import com.ralrorex.dingding.network.bean.PersonCenterBean;
import com.ralrorex.dingding.tools.MySVGAParser;
import com.ralrorex.dingding.tools.RoomInManager;
import com.ralrorex.dingding.utils.KeyboardUtil;
import com.ralrorex.dingding.utils.SharedPreferenceUtils;
import com.ralrorex.dingding.utils.StringUtils;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.StringUtil;
import com.module.tools.util.ToastUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONObject;

public class MineFragment extends BaseFragment implements MineContract.View {


    private static final String TAG = MineFragment.class.getSimpleName();

    @BindView(R.id.page_refreshLayout)
    public SmartRefreshLayout pageRefreshLayout;
    @BindView(R.id.ll_open)
    LinearLayout llOpen;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_set)
    LinearLayout llSet;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.ll_level)
    LinearLayout mllLevel;
    @BindView(R.id.ll_decorate)
    LinearLayout llDecorate;
    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.ll_family)
    LinearLayout ll_family;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.ll_mine_user)
    LinearLayout ll_mine_user;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.iv_level_unread)
    ImageView ivLevelUnread;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_guild_unread)
    ImageView iv_guild_unread;
    @BindView(R.id.iv_family_unread)
    ImageView iv_family_unread;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_fan)
    TextView tv_fan;
    @BindView(R.id.tv_friend)
    TextView tv_friend;
    @BindView(R.id.vip)
    ImageView vip;
    @BindView(R.id.level_view)
    LevelView level_view;
    @BindView(R.id.vv_mine_status)
    View vv_mine_status;
    @BindView(R.id.vv_temp)
    View vv_temp;
    @BindView(R.id.vv_temp_2)
    View vv_temp_2;
    @BindView(R.id.iv_pretty)
    ImageView iv_pretty;
    @BindView(R.id.iv_worth)
    ImageView iv_worth;
    @BindView(R.id.iv_charm)
    ImageView iv_charm;
    @BindView(R.id.iv_head_portrait_decorate)
    ImageView mIvHeadPortraitDecorate;
    @BindView(R.id.sv_head_portrait_decorate)
    SVGAImageView mSvHeadPortraitDecorate;
    @BindView(R.id.rl_level)
    RelativeLayout rl_level;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level_bg)
    ImageView iv_level_bg;
    //presenter
    private MinePresenter mPresenter;
    /**
     * Read once in initData and reused for every profile reload.
     */
    private String mToken;
    private String mUserId;
    /**
     * Stays null until the first successful profile load; the decorate, level and copy clicks do
     * nothing while it is null.
     */
    private PersonCenterBean mBean;

    @Override
    public int setContentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initToolBar() {

    }

    /**
     * initData calls mPresenter directly, so this must have run before it.
     */
    @Override
    public void initPresenter() {
        mPresenter = new MinePresenter(this);
    }

    /**
     * An empty user id shows a toast, notifies HttpUtil's callback of an invalid login if one is
     * registered, and returns early. In that case the refresh listener and the status-bar spacer
     * are never set up.
     */
    @Override
    public void initData(Bundle bundle) {
        mToken = SharedPreferenceUtils.getInstance(getActivity()).getString("login_token");

        mUserId = SharedPreferenceUtils.getInstance(getActivity()).getString("user_id");

        if (!TextUtils.isEmpty(mUserId)) {
            mPresenter.personCenter(mToken, mUserId);
            mPresenter.getCheck();
            // Only pull-down refresh is used; a refresh reloads both the profile and the unread
            // tips.
            pageRefreshLayout.setEnableLoadMore(false);
            pageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    mPresenter.personCenter(mToken, mUserId);
                    getHotTip();
                }
            });
        } else {
            ToastUtil.show(getString(R.string.login_expiration));
            if (HttpUtil.callback != null){
                HttpUtil.callback.loginInvalid();
            }
            return;
        }

        // The spacer view is sized to the status bar height on KitKat and later, so content starts
        // below the bar; on older versions it gets zero height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusHeight = ScreenUtils.getStatusHeight(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
            vv_mine_status.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            vv_mine_status.setLayoutParams(layoutParams);
        }
    }

    /**
     * Reloads the profile and tips on each resume, so the counts and badges are current again
     * after returning from any screen opened here.
     */
    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtil.hideSoftInput(getActivity());
        if (mPresenter != null) {
            mPresenter.personCenter(mToken, mUserId);
            getHotTip();
        }

        // The SVGA frame view is visible only when the last loaded frame was an svga file, so only
        // then is there an animation to restart.
        if (mSvHeadPortraitDecorate != null && mSvHeadPortraitDecorate.getVisibility() == View.VISIBLE) {
            mSvHeadPortraitDecorate.startAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the looping frame animation while the fragment is not shown; onResume starts it
        // again under the same visibility check.
        if (mSvHeadPortraitDecorate != null && mSvHeadPortraitDecorate.getVisibility() == View.VISIBLE) {
            mSvHeadPortraitDecorate.stopAnimation(true);
        }
    }

    /**
     * Requests unread flags for ids 9, 10 and 12; setHotTip reads the result by these same ids as
     * JSON keys.
     */
    public void getHotTip() {
        if (mPresenter != null) {
            mPresenter.getTips(new int[]{9, 10, 12});
        }
    }

    /**
     * Every branch except tv_copy first passes StringUtils.isNotFastClick, which drops rapid
     * repeat taps. ll_egg, ll_open and ll_family go through the presenter instead of opening a
     * screen directly. The int passed to AddressBookActivity picks the list, from 0 to 2.
     */
    @OnClick({R.id.ll_account, R.id.ll_emblem, R.id.ll_decorate, R.id.ll_level, R.id.ll_egg, R.id.ll_mine_follow,
            R.id.ll_mine_fans, R.id.ll_mine_friend, R.id.ll_open, R.id.tv_copy, R.id.ll_family, R.id.ll_user, R.id.ll_vip,
            R.id.ll_money, R.id.ll_set, R.id.ll_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_egg:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                mPresenter.checkGuild();
                break;
            case R.id.ll_emblem:  //成就
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                AchievementActivity.start(getActivity());
                break;
            case R.id.ll_decorate:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }

                if (mBean == null) {
                    return;
                }

                DecorateActivity.start(getActivity());
                break;
            case R.id.ll_user:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                UserInfoActivity.start(getActivity(), mUserId);
                break;
            case R.id.ll_level:    //等级
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (mBean == null) {
                    return;
                }

                LevelActivity.start(getActivity());
                break;
            case R.id.ll_account:    //账号
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                AccountSafeActivity.start(getActivity());
                break;
            case R.id.ll_set:     //设置
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                SetActivity.start(getActivity());
                break;
            case R.id.ll_service:  //帮助与反馈
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                HelpActivity.start(getActivity());
                break;
            case R.id.ll_mine_follow:  //关注列表
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                AddressBookActivity.start(getActivity(),0);
                break;
            case R.id.ll_mine_fans:  //粉丝列表
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                AddressBookActivity.start(getActivity(),1);
                break;
            case R.id.ll_mine_friend:  //好友列表
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                AddressBookActivity.start(getActivity(),2);
                break;
            case R.id.ll_open:    //开播
                if (!StringUtils.isNotFastClick()) {
                    return;
                }

                mPresenter.accountBrocast();
                break;
            case R.id.tv_copy:
                if (mBean == null) {
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the pretty id when it is positive, otherwise the plain user id. For
                // example, pretty id 8888 copies "8888", and pretty id 0 copies mUserId; the + ""
                // turns either value into text.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", (mBean.getPrettyId() > 0 ? mBean.getPrettyId() : mUserId) + ""));
                ToastUtil.show("复制成功");
                break;
            case R.id.ll_family:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                //家族
                mPresenter.checkFamily();
                break;
            case R.id.ll_vip://会员
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                MemberActivity.start(getActivity());
                break;
            case R.id.ll_money: // 钱包
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                WalletActivity.start(getActivity());
                break;
        }
    }

    /**
     * finishRefresh runs first, so the pull-to-refresh spinner stops even when the method returns
     * early. A null mIvHeadPortrait means the views are no longer bound, so nothing is touched.
     * The whole body is in try/catch, so an exception part-way through leaves the UI partly
     * updated.
     */
    @Override
    public void personCenterSuccess(PersonCenterBean bean) {
        try {
            pageRefreshLayout.finishRefresh();
            if (mIvHeadPortrait == null) {
                return;
            }
            //加载头像框
            String mIconFrame = bean.getIconFrame();
            if (!TextUtils.isEmpty(mIconFrame)) {
                // Frame URLs ending in "svga" play as an animation and all others load as a still
                // image, with only one of the two views visible. With no frame, both are hidden;
                // INVISIBLE keeps the avatar layout stable.
                if (mIconFrame.endsWith("svga")) {
                    mSvHeadPortraitDecorate.setVisibility(View.VISIBLE);
                    mIvHeadPortraitDecorate.setVisibility(View.INVISIBLE);
                    MySVGAParser.getInstance().playSvgFromNetWork(mIconFrame,mSvHeadPortraitDecorate);
                } else {
                    mSvHeadPortraitDecorate.setVisibility(View.INVISIBLE);
                    mIvHeadPortraitDecorate.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(mIconFrame).into(mIvHeadPortraitDecorate);
                }
            } else {
                mSvHeadPortraitDecorate.setVisibility(View.INVISIBLE);
                mIvHeadPortraitDecorate.setVisibility(View.INVISIBLE);
            }

            // Saved only after the binding check, so the click handlers see a bean only once the
            // page has been filled.
            mBean = bean;
            ImageLoad.loadImageCircle(getActivity(), bean.getIconUrl(), mIvHeadPortrait);
            mTvName.setText(bean.getNickName());
            StringUtil.setNickNameStyle(mTvName,bean.getVip());
            // Only 1 selects the male icon; any other value, including 0, shows the female icon.
            if (bean.getSex() == 1) {
                mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }

            // Pretty ids get a badge and a special text style. A non-positive value falls back to
            // the plain user id with no badge.
            if (bean.getPrettyId() > 0) {
                iv_pretty.setVisibility(View.VISIBLE);
                mTvId.setText(bean.getPrettyId() + "");
                StringUtil.setNickNameStylePretty(mTvId);
            } else {
                iv_pretty.setVisibility(View.GONE);
                mTvId.setText(bean.getUserId() + "");
            }

            //财富等级
            if (bean.getWealthLevel() == 0) {
                //黑白滤镜
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                iv_worth.setColorFilter(f);
                ImageLoad.loadImage(getContext(), GetResourcesUtils.getDrawableId(getContext(), "level_dj_" + 1), iv_worth);
                //显示最低等级
            } else {
                iv_worth.setColorFilter(null);
                ImageLoad.loadImage(getContext(), GetResourcesUtils.getDrawableId(getContext(), "level_dj_" + bean.getWealthLevel()), iv_worth);
            }
            //魅力等级
            if (bean.getCharmLevel() == 0) {
                //黑白滤镜
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                iv_charm.setColorFilter(f);
                ImageLoad.loadImage(getContext(), GetResourcesUtils.getDrawableId(getContext(), "level_ml_" + 1), iv_charm);
            } else {
                iv_charm.setColorFilter(null);
                ImageLoad.loadImage(getContext(), GetResourcesUtils.getDrawableId(getContext(), "level_ml_" + bean.getCharmLevel()), iv_charm);
            }

            //设置vip
            if (bean.getVip() > 0) {
                vip.setVisibility(View.VISIBLE);
                int vipResID = GetResourcesUtils.getDrawableId(getActivity(), "vip_leavel_" + bean.getVip());
                vip.setImageResource(vipResID);
            } else {
                vip.setVisibility(View.GONE);
            }

            //等级星级显示//level_view
            level_view.setLevelView(bean.getLevel());


            tv_follow.setText(String.valueOf(bean.getFollowNum()));
            tv_fan.setText(String.valueOf(bean.getFansNum()));
            tv_friend.setText(String.valueOf(bean.getFriendNum()));

            // Teens mode 1 hides the wallet row and disables and hides the VIP row, showing
            // vv_temp instead. Both branches set all four properties, so switching modes between
            // refreshes restores the rows correctly. A null mUserSet counts as normal mode.
            if (MainPresenter.mUserSet != null && MainPresenter.mUserSet.getTeensModel() == 1) {
                vv_temp.setVisibility(View.VISIBLE);
                llMoney.setVisibility(View.GONE);
                ll_vip.setVisibility(View.INVISIBLE);
                ll_vip.setEnabled(false);
            } else {
                vv_temp.setVisibility(View.GONE);
                llMoney.setVisibility(View.VISIBLE);
                ll_vip.setVisibility(View.VISIBLE);
                ll_vip.setEnabled(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the refresh spinner and shows the server message; the views keep whatever was shown
     * before.
     */
    @Override
    public void personCenterFail(String msg) {
        try {
            pageRefreshLayout.finishRefresh();
            ToastUtil.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON object with boolean keys "9", "10" and "12". For example,
     * {"9":false,"10":true,"12":false} shows the guild dot and hides the family dot. A missing or
     * non-boolean key makes getBoolean throw, and the catch then leaves both dots unchanged.
     */
    @Override
    public void setHotTip(String data) {
        try {
            JSONObject jo = new JSONObject(data);
            boolean guild_apply_unread = jo.getBoolean("9");
            boolean guild_join_unread = jo.getBoolean("10");
            byte guild = (byte) ((guild_apply_unread || guild_join_unread) ? 1 : 0);
            boolean family = jo.getBoolean("12");
            iv_guild_unread.setVisibility(guild == 1 ? View.VISIBLE : View.INVISIBLE);
            iv_family_unread.setVisibility(family ? View.VISIBLE : View.INVISIBLE);
            // Forwards the raw string to the host only if the text contains "true" anywhere. The
            // host must be MainActivity for the cast to work.
            if (data.contains((String) "true"))
                ((MainActivity) getActivity()).setHotTip(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attemptJumpRoom(int roomId) {
        // Hands the room id to RoomInManager, with this class name as the first argument and null
        // as the third.
        RoomInManager.getInstance(getActivity()).attemptEnterRoom(TAG, roomId, null);
    }

    @Override
    public void hideLoad() {
        hideLoading();
    }

    @Override
    public void familyVisibility(int visibility) {
    }

    @Override
    public void showAuthDialog() {
        // Passes the ll_open id as the dialog code, tying this dialog to the go-live row.
        showAuthDialog(R.id.ll_open);
    }

    /**
     * Only ends the loading state; the bind list itself is not used here.
     */
    @Override
    public void checkBind(BindListBean bean) {
        hideLoad();
    }

    private void showAuthDialog(int code) {
        ConfirmWithIconDialog dialog = new ConfirmWithIconDialog(getActivity());
        // Confirming opens AuthActivity, and cancelling only closes the dialog.
        dialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {
            @Override
            public void ok(int code, Object modle) {
                AuthActivity.start(getActivity());
            }

            @Override
            public void cancel(int code, Object modle) {

            }
        });
        dialog.show(code, R.drawable.auth_label_ic, getString(R.string.auth_before_info),
                null, getString(R.string.dialog_verify), null);
    }

    @Override
    public void onDestroyFragment() {
        // After this, onResume and getHotTip skip their reloads because both check for a null
        // presenter.
        mPresenter = null;
    }
}
