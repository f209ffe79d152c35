package com.ralrorex.dingding.module.room;
import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.activity.presenter.MainPresenter;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.view.impl.MicView;
import com.ralrorex.dingding.dialog.ConfirmDialog;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.dialog.RoomInputTextDialog;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.model.bean.room.RoomUserInfo;
import com.ralrorex.dingding.module.mine.UserInfoActivity;
import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.ralrorex.dingding.module.room.view.IViewRoom;
import com.ralrorex.dingding.network.bean.AddFriendWriteBean;
import com.ralrorex.dingding.network.bean.RoomRelationWriteBean;
import com.ralrorex.dingding.tool.api.MicStatusListener;
import com.ralrorex.dingding.tool.room.AGEventHandler;
import com.ralrorex.dingding.tool.room.PresentAnimationManager;
import com.ralrorex.dingding.tool.room.UserRoleUtil;
import com.ralrorex.dingding.utils.StringUtils;
import com.ralrorex.dingding.view.popup.RoomActionBottomPopup;
import com.ralrorex.dingding.view.popup.RoomChatBottomPopup;
import com.ralrorex.dingding.view.popup.RoomDrawerPopup;
import com.ralrorex.dingding.view.popup.RoomGiftPopup;
import com.ralrorex.dingding.view.popup.RoomGuardListPopup;
import com.ralrorex.dingding.view.popup.RoomMusicPopup;
import com.ralrorex.dingding.view.popup.RoomNoticePopup;
import com.ralrorex.dingding.view.popup.RoomStarDownPopup;
import com.ralrorex.dingding.view.popup.RoomStopSaidPopup;
import com.ralrorex.dingding.view.popup.RoomUserPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.PermissionUtil;
import com.module.tools.util.ToastUtil;
import java.util.List;

public class RoomActivity extends BaseNewActivity<RoomPresenter> implements IViewRoom, PresentAnimationManager.PresentShowListener, RoomInputTextDialog.RoomInputTextDialogCallback, MicStatusListener, AGEventHandler, ConfirmNoTitleDialog.ConfirmDialogCallback, RoomActionBottomPopup.RoomActionBottomCallBack, NewRoomManager.RoomMessageCallBack {

    String agoraToken;
    @BindView(R.id.ll_guide_gift)
    LinearLayout ll_guide_gift;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    private int mIsBanScreen;
    RoomActionBottomPopup mRoomActionBottomPopup;
    private RoomChatBottomPopup mRoomChatPopup;
    public RoomGiftPopup mRoomGiftPopup;
    RoomGuardListPopup roomGuardListPopup;
    public RoomUserPopup userPopup;
    private Context mContext = this;
    private SparseArray<MicView> sparseArray = new SparseArray<>(9);
    private String[] mPermission = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };
    private String roomId;
    private RoomMusicPopup roomMusicPopup;
    public boolean isShow = false;

    @Override
    public void updateSeatList(List<MicStatus> seatList) {
        // The shared micStatusList is rebuilt from the cached room info, not from the seatList
        // argument. The manager's view of the seats is refreshed before the per-seat UI pass and
        // before checkUserInMic reads it.
        NewRoomManager.getInstance().micStatusList.clear();
        NewRoomManager.getInstance().micStatusList.addAll(NewRoomManager.getInstance().getCurrentRoomInfo().getSeatList());
        NewRoomManager.getInstance().checkUserInMic();
        Logger.d("修改麦序==>" + JsonUtil.getJson(seatList));
        // The loop runs over the bound mic views and reads seatList at the same index. seatList
        // must hold at least as many entries as sparseArray, or get(i) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < sparseArray.size(); i++) {
            //检查是否有变化的用户
            if (!equalsMicStatus(sparseArray.get(i).getStatus(), seatList.get(i))
                    || (sparseArray.get(i).ll_meiLi.getVisibility() == View.VISIBLE && NewRoomManager.getInstance().getCurrentRoomInfo().getIsCharm() == 0)
                    || (sparseArray.get(i).ll_meiLi.getVisibility() != View.VISIBLE && NewRoomManager.getInstance().getCurrentRoomInfo().getIsCharm() == 1)) {
                // This null check comes after the condition above has already called
                // getCurrentRoomInfo().getIsCharm(). The extra handling applies only to room type
                // 41.
                if (NewRoomManager.getInstance().getCurrentRoomInfo() != null
                        && NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType() == 41) {
                    // The old status is read before setUserData below replaces it. This branch
                    // therefore reacts to what seat "2" held before the update.
                    if (sparseArray.get(i).getStatus() != null && sparseArray.get(i).getStatus().seatId.equals("2")) {
                        if (roomGuardListPopup != null && roomGuardListPopup.isShowing()) {
                            roomGuardListPopup.getGuardList(1);
                        }
                    }
                    if (seatList.get(i).seatId.equals("1")) {
                        getPresenter().getUserStranger(seatList.get(i).userId);
                        // A missing userId or "0" on seat "1" is treated as an empty seat, so the
                        // guard list popup is closed.
                        if (seatList.get(i).userId == null
                                || seatList.get(i).userId.equals("0")) {
                            if (roomGuardListPopup != null && roomGuardListPopup.isShowing()) {
                                roomGuardListPopup.dismiss();
                            }
                        }
                        if (mRoomGiftPopup != null && mRoomGiftPopup.isShowing()) {
                            mRoomGiftPopup.setGuardUserData();
                        }
                    }
                }

                // setUserData runs last in the branch, after the type-41 checks above have
                // compared old and new seat data.
                sparseArray.get(i).setUserData(seatList.get(i));
            }

            // Charm is updated only for seats whose current userId parses to a positive number. A
            // non-numeric userId makes Integer.parseInt throw NumberFormatException.
            if (sparseArray.get(i).getStatus() != null && !TextUtils.isEmpty(sparseArray.get(i).getStatus().userId) && Integer.parseInt(sparseArray.get(i).getStatus().userId) > 0) {
                //房间映票监听
                String tmCharmText = sparseArray.get(i).tv_meiLi.getText().toString();
                if (tmCharmText == null) {
                    tmCharmText = "";
                }
                // The shown text is compared with the charm value as a string, so setCharm runs
                // only when the text changes. For example, text "120" with charm 120 is skipped,
                // while text "120" with charm 150 updates the view.
                if (!tmCharmText.equals(seatList.get(i).charm + "")) {
                    sparseArray.get(i).setCharm(seatList.get(i).charm);
                }
            }

        }

        // The local user's seat index is recomputed after every seat refresh, so isOnMic below
        // reflects the new seat list.
        NewRoomManager.getInstance().setCurrentIndex(NewRoomManager.getInstance().getIndexByAccount(String.valueOf(UserCache.userId)));

        if (!NewRoomManager.getInstance().isOnMic()) {
            if (roomMusicPopup != null && roomMusicPopup.isShowing()) {
                roomMusicPopup.dismiss();
            }
        }

        // When the user is no longer on a mic, the action popup is closed and reopened, so its
        // contents are rebuilt for the off-mic state.
        if (!NewRoomManager.getInstance().isOnMic()) {
            if (roomMusicPopup != null && roomMusicPopup.isShowing()) {
                roomMusicPopup.dismiss();
            }
            if (mRoomActionBottomPopup != null && mRoomActionBottomPopup.isShowing()) {
                mRoomActionBottomPopup.dismiss();
                // The popup is reopened only if it was already showing. An off-mic update never
                // opens it unprompted.
                showMoreActionPop();
            }
        }
    }

    @Override
    public void roomUserInfoSuccess(RoomUserInfo userInfo) {
        // If the chat popup is open, the fetched profile is handed to it instead of opening a new
        // user popup.
        if (mRoomChatPopup != null && mRoomChatPopup.isShow()) {
            mRoomChatPopup.setUserInfo(userInfo);
        } else {
            // A new RoomUserPopup is created on every call. The userPopup field holds only the
            // latest one.
            userPopup = new RoomUserPopup(mActivity, userInfo);
            userPopup.setBackgroundColor(Color.TRANSPARENT);
            userPopup.showPopupWindow();
            userPopup.setListener(new RoomUserPopup.onListener() {
                @Override
                public void addFriend(String userId) {
                    AddFriendWriteBean writeBean = new AddFriendWriteBean();
                    writeBean.setUserId(String.valueOf(UserCache.userId));
                    writeBean.setFriendId(userId);
                    writeBean.setType(1);
                    getPresenter().addFriend(writeBean);
                }

                @Override
                public void lookUser(String userId) {
                    UserInfoActivity.start(mContext, userId);
                }

                @Override
                public void aTa(String userId, String name) {
                    if (mIsBanScreen == 1) {
                        if (!UserRoleUtil.isMaster()) {
                            ToastUtil.show(getString(R.string.room_send_info_fail));
                            return;
                        }
                    }
                    showRoomInputTextDialog("@" + name + " ");
                }

                @Override
                public void sendGift(RoomUserInfo userInfo) {
                    showGiftPopup(userInfo);
                }

                @Override
                public void interact(String userId) {
                    // The seat is looked up by the profile's userId, not by the userId argument.
                    // getIndexByAccount must return a valid index into statusList, or get()
                    // throws.
                    showInterActionPopup(NewRoomManager.getInstance().getMicIndexInfo().statusList.get(NewRoomManager.getInstance().getIndexByAccount(userInfo.userId)));
                }

                @Override
                public void downMc(int index, String userId) {
                    // userId must be numeric, because parseInt throws otherwise. Leaving one's own
                    // seat goes through the voice manager, while removing someone else is a
                    // presenter request with operation 3.
                    if (UserCache.userId == Integer.parseInt(userId)) {
                        NewRoomManager.getInstance().leaveMic(index);
                    } else {
                        getPresenter().upMcOrDownMc(String.valueOf(index), 3, userId);
                    }
                }

                @Override
                public void roomleavelSeat(int index, String userId) {
                    if (UserCache.userId == Integer.parseInt(userId)) {
                        NewRoomManager.getInstance().leaveMic(index);
                    } else {
                        getPresenter().upMcOrDownMc(String.valueOf(index), 3, userId);
                    }
                }

                @Override
                public void upMc(int index, String userId) {
                    // Operation 2 puts the given user on the seat at this index. Removal uses
                    // operation 3.
                    getPresenter().upMcOrDownMc(String.valueOf(index), 2, userId);
                }

                @Override
                public void stopMc(int index, int isOff) {
                    // The argument order is the same as in the lock call below. Here the lock
                    // value is -1 and the flag is 1, so isOff is sent as the mic switch.
                    getPresenter().lockOrMcOperator(roomId, String.valueOf(index), -1, 1, isOff);
                }

                @Override
                public void stopSaid(String userId, int status) {
                    // Status 0 sends a relation-2 request with type 0 straight away. Any other
                    // status first asks for a type through RoomStopSaidPopup.
                    if (status == 0) {
                        RoomRelationWriteBean roomRelationWriteBean = new RoomRelationWriteBean();
                        roomRelationWriteBean.setFromId(roomId);
                        roomRelationWriteBean.setToId(userId);
                        roomRelationWriteBean.setRelation(2);
                        roomRelationWriteBean.setType(0);
                        roomRelationWriteBean.setUserId(UserCache.userId);
                        getPresenter().roomRelation(roomRelationWriteBean, 2);
                    } else {
                        RoomStopSaidPopup roomStopSaidPopup = new RoomStopSaidPopup(mContext, 1,getPresenter().mRoomBannedTypeBeanList);
                        roomStopSaidPopup.showPopupWindow();
                        roomStopSaidPopup.setListener(new RoomStopSaidPopup.onListener() {
                            @Override
                            public void onClick(int status, int type) {
                                RoomRelationWriteBean roomRelationWriteBean = new RoomRelationWriteBean();
                                roomRelationWriteBean.setFromId(roomId);
                                roomRelationWriteBean.setToId(userId);
                                roomRelationWriteBean.setRelation(2);
                                roomRelationWriteBean.setUserId(UserCache.userId);
                                roomRelationWriteBean.setType(type);
                                getPresenter().roomRelation(roomRelationWriteBean, 2);
                            }
                        });
                    }
                }

                @Override
                public void locationOperator(int index, String userId, int isLock) {
                    // The lock state is toggled: isLock 0 is sent as 1, and any other value as 0.
                    // The switch argument is left at -1.
                    getPresenter().lockOrMcOperator(roomId, String.valueOf(index), isLock == 0 ? 1 : 0, 0, -1);
                }

                @Override
                public void kickOut(String userId) {
                    // Mode 2 of RoomStopSaidPopup is used for kicking out. The chosen type is sent
                    // with relation 3.
                    RoomStopSaidPopup roomStopSaidPopup = new RoomStopSaidPopup(mContext, 2,getPresenter().mRoomBannedTypeBeanList);
                    roomStopSaidPopup.showPopupWindow();
                    roomStopSaidPopup.setListener(new RoomStopSaidPopup.onListener() {
                        @Override
                        public void onClick(int status, int type) {
                            RoomRelationWriteBean roomRelationWriteBean = new RoomRelationWriteBean();
                            roomRelationWriteBean.setFromId(roomId);
                            roomRelationWriteBean.setToId(userId);
                            roomRelationWriteBean.setRelation(3);
                            roomRelationWriteBean.setUserId(UserCache.userId);
                            roomRelationWriteBean.setType(type);
                            getPresenter().roomRelation(roomRelationWriteBean, 3);
                        }
                    });
                }

                @Override
                public void showChatMsg(int status) {
                    showChatPopup(status);
                }

            });
        }
    }

    @Override
    public void joinChannel(String token) {
        // Below API 23 nothing in this method runs, so no channel is joined from here.
        if (Build.VERSION.SDK_INT >= 23) {
            // The permission dialog appears only when permissions are missing and isAudit is 0.
            // Any other isAudit value skips both the dialog and the permission check and joins
            // directly.
            if (!PermissionUtil.CheckPermissions(mActivity, mPermission) && MainPresenter.isAudit == 0) {
                ConfirmDialog cd = new ConfirmDialog(mActivity);
                cd.show(R.id.dialog_game_in, "温馨提示", "进入语音频道,为了给你提供良好的语音交互环境,我们需要您的录音权限", "禁止", "去开启", null);
                cd.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void ok(int id, Object data) {
                        if (PermissionUtil.haveAllPermissions(mActivity, mPermission)) {
                            // The channel name is "R_" followed by the room id. For room 1001 this
                            // gives "R_1001".
                            NewRoomManager.getInstance().joinChannel(token, "R_" + roomId, UserCache.userId);
                        } else {
                            // When permissions are still missing, the token is kept in agoraToken
                            // so the join can be retried later. The cancel path keeps nothing.
                            agoraToken = token;
                        }
                    }

                    @Override
                    public void cancel(int id, Object data) {

                    }
                });
            } else {
                if (MainPresenter.isAudit == 0) {
                    if (PermissionUtil.haveAllPermissions(mActivity, mPermission)) {
                        NewRoomManager.getInstance().joinChannel(token, "R_" + roomId, UserCache.userId);
                    } else {
                        agoraToken = token;
                    }
                } else {
                    NewRoomManager.getInstance().joinChannel(token, "R_" + roomId, UserCache.userId);
                }
            }
        }
    }

    @OnClick({R.id.iv_bottom_mc, R.id.iv_share, R.id.ll_rank, R.id.iv_recommend, R.id.ll_guide_msg, R.id.iv_star_down, R.id.iv_bottom_present, R.id.iv_room_more, R.id.iv_bottom_message, R.id.ll_guide_gift, R.id.iv_bottom_voice, R.id.iv_bottom_enjoy, R.id.iv_gui, R.id.tv_notice, R.id.iv_bottom_chat, R.id.iv_guide_attention, R.id.iv_bottom_more, R.id.iv_room_type, R.id.ll_guide_attention, R.id.tv_focus, R.id.tv_follow, R.id.iv_guide_gift, R.id.ll_guide_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bottom_chat: {
                // While the screen is banned, only the master or system role may open the text
                // input. The aTa path above exempts only the master.
                if (mIsBanScreen == 1) {
                    if (!UserRoleUtil.isMaster() && !UserRoleUtil.isSystem()) {
                        ToastUtil.show(getString(R.string.room_send_info_fail));
                        return;
                    }
                }
                showRoomInputTextDialog(null);
                break;
            }
            case R.id.iv_bottom_voice: {
                if (StringUtils.isNotFastClick()) {
                    // The mic toggle sits behind a fast-click guard. The speaker toggle below does
                    // not.
                    micMute(!NewRoomManager.getInstance().isMicMute());
                }
                break;
            }
            case R.id.iv_bottom_mc: {
                speakerMute(!NewRoomManager.getInstance().isSpeakerMute());
                break;
            }
            case R.id.iv_bottom_enjoy: {
                if (StringUtils.isNotFastClick()) {
                    showEnjoyPopup();
                }
                break;
            }
            case R.id.iv_bottom_present: {
                if (StringUtils.isNotFastClick()) {
                    showGiftPopup(null);
                }
                break;
            }
            case R.id.iv_guide_gift: {
                // The gift guide is hidden before the gift popup opens, and unlike the bottom gift
                // button this path has no fast-click guard.
                ll_guide_gift.setVisibility(View.GONE);
                showGiftPopup(null);
                break;
            }
            case R.id.iv_bottom_more: {
                if (StringUtils.isNotFastClick()) {
                    if (mRoomActionBottomPopup != null && mRoomActionBottomPopup.isShowing()) {
                        mRoomActionBottomPopup.dismiss();
                    } else {
                        showMoreActionPop();
                    }
                }
                break;
            }
            case R.id.iv_star_down: {
                showStarDownPopup();
                break;
            }
            case R.id.iv_bottom_message: {
                if (StringUtils.isNotFastClick()) {
                    showChatListPopup();
                }
                break;
            }
            case R.id.ll_guide_attention: {
                showGuideMsg();
                break;
            }
            case R.id.iv_recommend: {
                if (StringUtils.isNotFastClick()) {
                    RoomDrawerPopup roomDrawerPopup = new RoomDrawerPopup(mActivity);
                    new XPopup.Builder(mActivity)
                            .popupPosition(PopupPosition.Right)//右边
                            .hasStatusBarShadow(true)
                            .asCustom(roomDrawerPopup)
                            .show();
                }
                // falls through
            }
            case R.id.iv_guide_attention:
            case R.id.tv_follow: {
                if (StringUtils.isNotFastClick()) {
                    AddFriendWriteBean writeBean = new AddFriendWriteBean();
                    // The follow target is the user on the first seat. micStatusList must not be
                    // empty, or get(0) throws.
                    writeBean.setFriendId(NewRoomManager.getInstance().micStatusList.get(0).userId);
                    writeBean.setUserId(String.valueOf(UserCache.userId));
                    writeBean.setType(1);
                    getPresenter().addFriend(writeBean);
                }
                // The follow request above is sent first, then only the iv_guide_attention click
                // moves the guide on.
                if (view.getId() == R.id.iv_guide_attention) {
                    showGuideMsg();
                }
                break;
            }
            case R.id.ll_guide_msg: {
                showGuideMesage();
                break;
            }
            case R.id.iv_room_type: {
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(mContext, String.valueOf(NewRoomManager.getInstance().getCurrentRoomInfo().getRoomMaster().getUserId()));
                }
                break;
            }

            case R.id.ll_guide_message: {
                showGuideGift();
                break;
            }
            case R.id.ll_rank: {
                if (StringUtils.isNotFastClick()) {
                    showRankPopup();
                }
                break;
            }
            case R.id.iv_gui: {
                if (StringUtils.isNotFastClick()) {
                    showVipPopup();
                }
                break;
            }
            case R.id.tv_notice: {
                if (StringUtils.isNotFastClick()) {
                    RoomNoticePopup popup = new RoomNoticePopup(mContext);
                    popup.setBackgroundColor(Color.TRANSPARENT);
                    popup.showPopupWindow();
                }
                break;
            }

            case R.id.iv_share: {
                if (StringUtils.isNotFastClick()) {
                    showShareDialog();
                }
                break;
            }

            case R.id.tv_focus: {
                if (StringUtils.isNotFastClick()) {
                    RoomRelationWriteBean writeBean = new RoomRelationWriteBean();
                    writeBean.setFromId(String.valueOf(UserCache.userId));
                    writeBean.setRelation(0);
                    writeBean.setUserId(UserCache.userId);
                    writeBean.setToId(NewRoomManager.getInstance().getRoomId());
                    // The request type comes from the button's current label. If the label shows
                    // "already followed", type 0 is sent, otherwise type 1.
                    if (tvFocus.getText().toString().equals(getString(R.string.room_attention_has))) {
                        writeBean.setType(0);
                    } else {
                        writeBean.setType(1);
                    }
                    getPresenter().roomRelation(writeBean, 0);
                }
                break;
            }
            case R.id.iv_room_more: {
                if (StringUtils.isNotFastClick()) {
                    showQuitOrSmallRoomDialog();
                }
                break;
            }
        }
    }

    RoomStarDownPopup mRoomStarDownPopup;

    private void showStarDownPopup() {
        // The star-down popup is created once and then reused on later clicks.
        if (mRoomStarDownPopup == null) {
            mRoomStarDownPopup = new RoomStarDownPopup(getActivity_());
        }
        mRoomStarDownPopup.showPopupWindow();
    }

}
