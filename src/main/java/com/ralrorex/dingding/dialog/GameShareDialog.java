/*
 * Bottom sheet for inviting others to a room. It either shares a room download link through
 * WXManager or QQManager, or posts an invitation to friends picked from a server-fetched roster.
 * The constructor builds the link from roomId. onCreate binds the views and immediately requests
 * the roster, whose reply fills mData and enables the select-all box and the send button. Checking
 * the box flags every entry as selected, and send collects the flagged entries into mDataSelect
 * and posts their ids with the room title and cover. Every network reply goes through
 * runOnUiThread before touching views.
 */
package com.ralrorex.dingding.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.adapter.AddressBookAdapter;
import com.ralrorex.dingding.base.Constant;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.SendInvateWrite;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.network.bean.AddressBookBean;
import com.ralrorex.dingding.qqapi.QQManager;
import com.ralrorex.dingding.tool.room.UserRoleUtil;
import com.ralrorex.dingding.wxapi.WXManager;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GameShareDialog extends BottomPopupView implements View.OnClickListener {
    private LinearLayout ll_weixin,ll_qq,ll_list,ll_wechat_circle,ll_qq_zone,ll_friend;
    private Button btn_send;
    private RecyclerView rv;
    private AddressBookAdapter mAddressBookAdapter;
    /**
     * Null until a roster reply arrives. The select flags on its entries are what the check box
     * writes and attemptSend reads.
     */
    private List<AddressBookBean.DataBean> mData;
    private TextView tv_label,tv_empty_text;
    private CheckBox cb;
    private RelativeLayout rl_empty,rl_bottom;
    private ImageView iv_empty_icon;
    /**
     * Rebuilt from mData on every send attempt.
     */
    private List<AddressBookBean.DataBean> mDataSelect = new ArrayList<>();
    private Activity mContext;
    private String url;

    @Override
    protected int getImplLayoutId() {
        return R.layout.share_dialog_new;
    }

    private int roomId, userId;

    public GameShareDialog(@NonNull Activity context, int roomId, int userId) {
        super(context);
        this.mContext = context;
        this.roomId = roomId;
        this.userId = userId;
        // The shared link carries the room id as a query parameter, so roomId 42 ends in
        // "/wx/download?roomId=42".
        url = Constant.WALLET_ACCOUNT_CHECK+"/wx/download?" + "roomId=" + roomId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 430 dp, converted to pixels for the current screen.
        return PXUtil.dip2px(430);
    }

    public void initViews() {
        ll_weixin = findViewById(R.id.ll_weixin);
        ll_qq = findViewById(R.id.ll_qq);
        ll_list = findViewById(R.id.ll_list);
        ll_wechat_circle = findViewById(R.id.ll_wechat_circle);
        ll_qq_zone = findViewById(R.id.ll_qq_zone);
        btn_send = findViewById(R.id.btn_send);
        cb = findViewById(R.id.cb_choice);
        rv = findViewById(R.id.rv);
        tv_label = findViewById(R.id.tv_label);
        ll_friend = findViewById(R.id.ll_friend);
        tv_empty_text = findViewById(R.id.tv_empty_text);
        rl_empty = findViewById(R.id.rl_empty);
        rl_bottom = findViewById(R.id.rl_bottom);
        iv_empty_icon = findViewById(R.id.iv_empty_icon);
        ll_qq_zone.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        ll_wechat_circle.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        // Both controls stay disabled until the roster reply contains at least one friend, so the
        // select-all listener never runs while mData is null.
        cb.setEnabled(false);
        btn_send.setEnabled(false);

        // Checking marks every friend selected and switches the label to the unselect-all text;
        // unchecking does the reverse. The adapter is then told to redraw.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_label.setText(getContext().getString(R.string.user_visibility_all_unselect));
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setSelect(true);
                    }
                } else {
                    tv_label.setText(getContext().getString(R.string.user_visibility_all_select));
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setSelect(false);
                    }
                }
                mAddressBookAdapter.notifyDataSetChanged();
            }
        });
        // The roster request starts as soon as the views are bound.
        addressBook();

    }

    @Override
    public void onClick(View v) {
        // Title and text are rebuilt on every click from the current room name.
        String tittle = getContext().getString(R.string.share_intro_1) + NewRoomManager.getInstance().getCurrentRoomInfo().getName() + getContext().getString(R.string.share_intro_2);
        String text = getContext().getString(R.string.share_intro_3);
        // Users for whom UserRoleUtil.isMaster() is true share different fixed texts.
        if (UserRoleUtil.isMaster()) {
            tittle = getContext().getString(R.string.share_intro_4);
            text = getContext().getString(R.string.share_intro_5);
        }
        switch (v.getId()) {
            case R.id.ll_weixin:
                // If WXManager reports the app is missing, a toast is shown and the method
                // returns, so the sheet stays open.
                if (WXManager.isWXAppInstalled())
                    WXManager.shareToWechat(false, url, tittle, text);
                else {
                    ToastUtil.show(getContext().getString(R.string.wechat_not_yet));
                    return;
                }
                break;
            case R.id.ll_wechat_circle:
                if (WXManager.isWXAppInstalled())
                    WXManager.shareToWechat(true, url, tittle, text);
                else {
                    ToastUtil.show(getContext().getString(R.string.wechat_not_yet));
                    return;
                }
                break;
            case R.id.ll_qq:
                // The QQ paths also pass the Activity and a fixed icon image, then fall through to
                // dismiss.
                QQManager.shareToQQ(mContext, url, tittle, text, "https://assets.example/official/icon2.jpg");

                break;
            case R.id.ll_qq_zone:
                QQManager.shareToQQZone(mContext, url, tittle, text, "https://assets.example/official/icon2.jpg");

                break;
            case R.id.btn_send:
                // Returns without dismissing; the sheet closes only when the invitation post
                // succeeds.
                attemptSend();
                return;
        }
        // Reached after any share call that was attempted.
        dismiss();
    }

    /**
     * Guards the send: an empty or missing roster and an empty selection each show their own toast
     * instead of posting.
     */
    private void attemptSend() {
        if (mData == null || mData.size() == 0) {
            ToastUtil.show(getContext().getString(R.string.game_share_no_friend));
        } else {
            // Cleared first so repeated taps do not add the same friend twice.
            mDataSelect.clear();
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).isSelect()) {
                    mDataSelect.add(mData.get(i));
                }
            }
            if (mDataSelect.size() == 0) {
                ToastUtil.show(getContext().getString(R.string.game_share_select_friend));
            } else {
                sendInvate(1);
            }
        }
    }

    /**
     * Builds the invitation request from the room, the current user and the selected friends, then
     * posts it.
     */
    private void sendInvate(int sort) {
        SendInvateWrite write = new SendInvateWrite();
        write.sort=sort;
        write.roomId=roomId;
        write.userId=userId;
        // The title follows the same role rule as the share texts, but without the descriptive
        // text.
        if (UserRoleUtil.isMaster()) {
            write.title=getContext().getString(R.string.share_intro_4);
        } else {
            write.title=getContext().getString(R.string.share_intro_1) + NewRoomManager.getInstance().getCurrentRoomInfo().getName() + getContext().getString(R.string.share_intro_2);
        }
        write.cover=NewRoomManager.getInstance().getCurrentRoomInfo().getCoverUrl();

        // Friend user ids arrive as strings and are parsed to ints; a non-numeric id throws
        // NumberFormatException here.
        int[] intArray = new int[mDataSelect.size()];
        for (int i = 0; i < mDataSelect.size(); i++) {
            intArray[i] = Integer.parseInt(mDataSelect.get(i).getUserId());
        }
        write.inviteList=intArray;

        // On success a toast appears and the sheet closes; on failure the server message is shown
        // and the sheet stays open for another try.
        HttpUtil.doPost("https://api.example/voiceApi/v2/share/party", JsonUtil.getJson(write), new BaseCallback() {
            @Override
            public void onSuccess(String json) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(getContext().getString(R.string.success));
                        dismiss();
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

    public void addressBook() {
        // The roster request carries the user id and a blank nickName field.
        JsonObject object = new JsonObject();
        object.addProperty("userId", userId);
        object.addProperty("nickName", "");
        HttpUtil.doPost("https://api.example/userApi/friend/roster", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String json) {

                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The reply is read in two shapes: the dataBean field first, then
                        // getData(). If neither holds a list, mData keeps its previous value.
                        AddressBookBean data = (AddressBookBean) HttpUtil.parseData(json, AddressBookBean.class);
                        if (null != data && null != data.dataBean && null != data.dataBean.friendList) {
                            mData = data.dataBean.friendList;
                        }else if (null != data && null != data.getData()) {
                            mData = data.getData().friendList;
                        }
                        // A non-empty roster enables the controls and shows the list. Otherwise
                        // the empty-state view with its message and image replaces the list, and
                        // the controls stay disabled.
                        if (null != mData && mData.size() > 0) {
                            cb.setEnabled(true);
                            btn_send.setEnabled(true);
                            mAddressBookAdapter = new AddressBookAdapter(mData, mContext, true);
                            rv.setAdapter(mAddressBookAdapter);
                            rv.setVisibility(View.VISIBLE);
                            rl_empty.setVisibility(View.GONE);
                            rl_bottom.setVisibility(View.VISIBLE);
                        } else {
                            rv.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.VISIBLE);
                            rl_bottom.setVisibility(View.GONE);
                            tv_empty_text.setText(getContext().getString(R.string.share_no_friend));
                            ImageLoad.loadImage(getContext(), R.drawable.default_empty_data, iv_empty_icon);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure only a toast is shown; the list area keeps its initial state and the
                // controls stay disabled.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }


}
