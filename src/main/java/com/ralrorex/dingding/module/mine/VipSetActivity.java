/*
 * Shows a screen of five on/off privilege switches and keeps them in step with the server. On
 * start it posts the user id to the member info endpoint, stores the returned VipInfo, and lets
 * setCheckState mark each image view selected when its flag is 1. A tap on a switch calls vipSet,
 * which posts the opposite of that view's current selected state for that one flag. It then
 * replaces the stored VipInfo with the server's reply and redraws every switch from it, so the UI
 * changes only after a successful response. Errors from either request are shown as a toast.
 */
package com.ralrorex.dingding.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.dialog.TipDialog;
import com.ralrorex.dingding.model.bean.user.VipInfo;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseVipInfo;
import com.jaeger.library.StatusBarUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;

public class VipSetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView  mTvTitle;
    @BindView(R.id.tv_location_label)
    TextView  tvLocationLabel;
    @BindView(R.id.iv_room)
    ImageView ivRoom;
    @BindView(R.id.tv_friend_label)
    TextView  tvFriendLabel;
    @BindView(R.id.iv_rank)
    ImageView ivRank;
    @BindView(R.id.tv_friend_label1)
    TextView  tvFriendLabel1;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.tv_friend_label2)
    TextView  tvFriendLabel2;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.rl_public)
    RelativeLayout rl_public;
    @BindView(R.id.iv_chat_public)
    ImageView iv_chat_public;


    /**
     * Last switch state received from the server. setCheckState reads it, so it must be non-null
     * before that runs.
     */
    private VipInfo mVipInfo;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, VipSetActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public int setContentLayout() {
        return R.layout.activity_vip_set;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Absent when the screen is opened through start, which adds no extras; in either case the
        // value is overwritten when getVipInfo's response arrives.
        mVipInfo = (VipInfo) getIntent().getSerializableExtra("vipInfo");

        getVipInfo();

        ivRoom.setOnClickListener(this);
        ivFollow.setOnClickListener(this);
        ivChat.setOnClickListener(this);
        ivRank.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        iv_chat_public.setOnClickListener(this);
        mTvTitle.setText("贵族特权");
    }

    /**
     * Maps each integer flag to a selected state: exactly 1 means on, and 0 or any other value
     * means off. rl_public and the label views are never changed here.
     */
    private void setCheckState() {
        ivRoom.setSelected(mVipInfo.hideShow == 1);
        ivFollow.setSelected(mVipInfo.forbidFollow == 1);
        ivChat.setSelected(mVipInfo.shieldWhisper == 1);
        ivRank.setSelected(mVipInfo.rankingShow == 1);
        ivRank.setSelected(mVipInfo.rankingShow == 1);
        iv_chat_public.setSelected(mVipInfo.giftTips == 1);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroyActivity() {

    }

    @Override
    public void onClick(View v) {
        // Each switch maps to a type number that vipSet turns into one JSON property. The back
        // button is the only case that makes no server call.
        switch (v.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick())
                    finish();
                break;
            case R.id.iv_room:
                vipSet(1);
                break;
            case R.id.iv_rank:
                vipSet(2);
                break;
            case R.id.iv_follow:
                vipSet(3);
                break;
            case R.id.iv_chat:
                vipSet(4);
                break;
            case R.id.iv_chat_public:
                vipSet(5);
                break;
        }

    }

    /**
     * Builds a body holding userId plus one flag. For example, tapping iv_room while it is
     * selected (hideShow was 1) sends hideShow 0. The selected state is not flipped here; it
     * changes only when onSuccess applies the response, and on failure it stays as it was. A type
     * outside 1 to 5 would send userId alone.
     */
    private void vipSet(int type) {
        showLoading();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        if (type == 1)
            jsonObject.addProperty("hideShow", !ivRoom.isSelected() ? 1 : 0);
        else if (type == 2)
            jsonObject.addProperty("rankingShow", !ivRank.isSelected() ? 1 : 0);
        else if (type == 3)
            jsonObject.addProperty("forbidFollow", !ivFollow.isSelected() ? 1 : 0);
        else if (type == 4)
            jsonObject.addProperty("shieldWhisper", !ivChat.isSelected() ? 1 : 0);
        else if (type == 5)
            jsonObject.addProperty("giftTips", !iv_chat_public.isSelected() ? 1 : 0);
        // Both callbacks go through runOnUiThread because they touch views and the loading
        // indicator.
        HttpUtil.doPost("https://api.app.example/userApi/member/update/switch", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String responseData) {
                runOnUiThread(() -> {
                    hideLoading();
                    HttpResponseVipInfo response = HttpUtil.parseData(responseData, HttpResponseVipInfo.class);
                    // The response carries the full switch state, so all five views are refreshed,
                    // not just the one that was tapped.
                    mVipInfo = response.getDataBean();
                    setCheckState();
                    // A non-empty msgTips from the server is shown in a TipDialog after the
                    // switches are redrawn.
                    if (!TextUtils.isEmpty(mVipInfo.msgTips))
                        new TipDialog(VipSetActivity.this).show(R.id.dialog_user, mVipInfo.msgTips, null, null);
                });
            }

            @Override
            public void onFailure(String error) {
                runOnUiThread(() -> {
                    hideLoading();
                    ToastUtil.show(error);
                });
            }
        });
    }

    /**
     * Loads the current switch state once, from initData. Both outcomes call hideLoading and then
     * apply or report the result on the UI thread.
     */
    private void getVipInfo() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app.example/userApi/member/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String responseData) {
                runOnUiThread(() -> {
                    hideLoading();
                    HttpResponseVipInfo response = HttpUtil.parseData(responseData, HttpResponseVipInfo.class);
                    mVipInfo = response.getDataBean();
                    setCheckState();
                });
            }

            @Override
            public void onFailure(String error) {
                runOnUiThread(() -> {
                    hideLoading();
                    ToastUtil.show(error);
                });
            }
        });
    }
}
