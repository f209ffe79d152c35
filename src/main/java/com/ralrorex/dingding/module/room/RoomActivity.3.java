package com.ralrorex.dingding.module.room;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseApplication;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.view.impl.MicView;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.dialog.GameShareDialog;
import com.ralrorex.dingding.dialog.RoomEffectDialog;
import com.ralrorex.dingding.dialog.RoomEnjoyDialog;
import com.ralrorex.dingding.dialog.RoomInputTextDialog;
import com.ralrorex.dingding.model.bean.room.GuardBean;
import com.ralrorex.dingding.model.bean.room.SeatBean;
import com.ralrorex.dingding.module.room.adapter.RoomRedPackageSmallAdapter;
import com.ralrorex.dingding.module.room.fragment.RoomMessageFragment;
import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.ralrorex.dingding.module.room.view.IViewRoom;
import com.ralrorex.dingding.network.socket.SocketRoomChatBean;
import com.ralrorex.dingding.network.socket.SocketRoomRedPackageBean;
import com.ralrorex.dingding.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.dingding.tool.api.MicStatusListener;
import com.ralrorex.dingding.tool.room.AGEventHandler;
import com.ralrorex.dingding.tool.room.ChatRoomManager;
import com.ralrorex.dingding.tool.room.PresentAnimationManager;
import com.ralrorex.dingding.view.popup.RoomActionBottomPopup;
import com.ralrorex.dingding.view.popup.RoomChatListPopup;
import com.ralrorex.dingding.view.popup.RoomContributePopup;
import com.ralrorex.dingding.view.popup.RoomGuardListPopup;
import com.ralrorex.dingding.view.popup.RoomMusicPopup;
import com.ralrorex.dingding.view.popup.RoomPKPopup;
import com.ralrorex.dingding.view.popup.RoomQueueMcPopup;
import com.ralrorex.dingding.view.popup.RoomRankPopup;
import com.ralrorex.dingding.view.popup.RoomRedPackagePopupResult;
import com.ralrorex.dingding.view.popup.RoomRedPacketGoPopup;
import com.ralrorex.dingding.view.popup.RoomRedPacketPopup;
import com.ralrorex.dingding.view.popup.RoomStarDownPopup;
import com.ralrorex.dingding.view.popup.RoomTreasurePopup;
import com.lxj.xpopup.XPopup;
import com.module.tools.util.PXUtil;
import io.agora.rtc.IRtcEngineEventHandler;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RoomActivity extends BaseNewActivity<RoomPresenter> implements IViewRoom, PresentAnimationManager.PresentShowListener
        , RoomInputTextDialog.RoomInputTextDialogCallback, MicStatusListener, AGEventHandler
        , ConfirmNoTitleDialog.ConfirmDialogCallback
        , RoomActionBottomPopup.RoomActionBottomCallBack
        , NewRoomManager.RoomMessageCallBack {

    private Context mContext = this;

    // join room
    private String roomId;
    // mic
    private SparseArray<MicView> sparseArray = new SparseArray<>(9);

    // pop and dialog
    ConfirmNoTitleDialog mConfirmDialog;          // confirm dialog
    RoomStarDownPopup mRoomStarDownPopup; // star down pop
    RoomActionBottomPopup mRoomActionBottomPopup; // bottom pop

    // room rank
    private RoomRankPopup mRoomRankPopup;
    RoomGuardListPopup roomGuardListPopup;
    private RoomMusicPopup roomMusicPopup;
    RoomContributePopup mRoomContributePopup;
    RoomTreasurePopup mRoomTreasurePopup;
    // mic queue
    private RoomQueueMcPopup roomQueueMcPopup;
    RoomPKPopup mRoomPKPopup;
    RoomEffectDialog mRoomEffectDialog; // sound effect
    private RoomEnjoyDialog mRoomEnjoyDialog;// enjoy music
    private RoomChatListPopup mRoomChatListPopup; // chat

    @BindView(R.id.iv_unread)
    TextView iv_unread;

    @BindView(R.id.iv_pk_center)
    ImageView iv_pk_center;
    @BindView(R.id.ll_left_pk_mics)
    LinearLayout ll_left_pk_mics;
    @BindView(R.id.ll_right_pk_mics)
    LinearLayout ll_right_pk_mics;
    @BindView(R.id.ll_pk_top)
    LinearLayout llPkTop;

    @BindView(R.id.ll_guide_attention)
    LinearLayout ll_guide_attention;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.ll_guide_msg)
    LinearLayout ll_guide_msg;
    @BindView(R.id.ll_guide_message)
    LinearLayout ll_guide_message;
    @BindView(R.id.ll_guide_gift)
    LinearLayout ll_guide_gift;
    private boolean back;

    // red package
    RoomRedPackageSmallAdapter roomRedPackageSmallAdapter;
    @BindView(R.id.ry_red_package)
    RecyclerView ry_red_package;
    // red package pop
    RoomRedPackagePopupResult redPackagePopup;
    RoomRedPacketPopup roomRedPacketPopup;
    RoomRedPacketGoPopup roomRedPacketGoPopup;

    ArrayList<Fragment> messagefragments;
    private void showGuideGift() {
        ll_guide_message.setVisibility(View.GONE);
        ll_guide_gift.setVisibility(View.VISIBLE);
    }
    private void showGuideMsg() {
        ll_guide_attention.setVisibility(View.GONE);
        ll_guide_msg.setVisibility(View.VISIBLE);
    }
    private void showGuideMesage() {
        ll_guide_msg.setVisibility(View.GONE);
        ll_guide_message.setVisibility(View.VISIBLE);
    }

    public void showQuitRoomDialog() {
        ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(mContext);
        dialog.show(R.id.dialog_exit, getString(R.string.room_ask_quit), getString(R.string.cancel), getString(R.string.room_quit), null);
        dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int dialogId, Object object) {
                quitRoom();
            }

            @Override
            public void cancel(int dialogId, Object object) {

            }
        });
    }

    /**
     * Here the negative button minimizes the room through back navigation instead of only closing
     * the dialog.
     */
    private void showQuitOrSmallRoomDialog() {
        ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(mContext);
        dialog.show(R.id.dialog_exit, getString(R.string.room_ask_quit), getString(R.string.room_min), getString(R.string.room_quit), null);
        dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
            @Override
            public void ok(int dialogId, Object object) {
                quitRoom();
            }

            @Override
            public void cancel(int dialogId, Object object) {
                onBackPressed();
            }
        });
    }

    /**
     * The queue popup is created once, with a transparent background, and reused.
     */
    private void showQueueMcPopup() {
        if (roomQueueMcPopup == null) {
            roomQueueMcPopup = new RoomQueueMcPopup(mContext);
            roomQueueMcPopup.setBackgroundColor(0);
        }
        roomQueueMcPopup.showPopupWindow();
    }
    @Override
    public void showQingPopup() {
        try {
            // The red-package popup opens only when neither it nor the result popup is already
            // showing, so two packet popups never stack.
            if (roomRedPacketPopup == null || !roomRedPacketPopup.isShowing()) {
                if (redPackagePopup == null || !redPackagePopup.isShowing()) {
                    if (NewRoomManager.getInstance().mRedPackageBeanList.size() > 0) {
                        // only the first queued red package is checked
                        Iterator<SocketRoomRedPackageBean> iterator = NewRoomManager.getInstance().mRedPackageBeanList.iterator();
                        // The popup opens only for the current room; a packet queued for another
                        // room leaves the popup closed.
                        if (iterator.hasNext() && iterator.next().getRoomId().equals(roomId)) {
                            if (roomRedPacketPopup != null) {
                                roomRedPacketPopup = null;
                            }
                            roomRedPacketPopup = new RoomRedPacketPopup(mContext);
                            roomRedPacketPopup.showPopupWindow();
                        }
                    }

                }
            }
            // Runs on every call, even when no popup opened, so the small strip stays in step with
            // the full list.
            showQingGoPopup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the handler so the adapter and its timers are only touched on the handler's
     * thread. A red packet number that is not shown in the adapter changes nothing and does not
     * refresh the strip.
     */
    public void finishRedFull(SocketRoomRedPackageBean bean) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int index = -1;
                    for (int i = 0; i < roomRedPackageSmallAdapter.getData().size(); i++) {
                        if (roomRedPackageSmallAdapter.getData().get(i).getRedPacketNo().equals(bean.getRedPacketNo())) {
                            index = i;
                            break;
                        }
                    }

                    if (index > -1) {
                        // The countdown for this packet is cancelled and removed before its row
                        // goes, so a stale timer cannot fire for a row that no longer exists.
                        if (roomRedPackageSmallAdapter.mCountDownTimerMap.get(roomRedPackageSmallAdapter.getData().get(index).getRedPacketNo()) != null) {
                            roomRedPackageSmallAdapter.mCountDownTimerMap.get(roomRedPackageSmallAdapter.getData().get(index).getRedPacketNo()).cancel();
                            roomRedPackageSmallAdapter.mCountDownTimerMap.remove(roomRedPackageSmallAdapter.getData().get(index).getRedPacketNo());
                        }
                        // The matching index in the full list is found while the adapter row still
                        // exists, because the row supplies the red packet number used to find it.
                        int fullIndex = -1;
                        for (int i = 0; i < NewRoomManager.getInstance().mRedPackageBeanFullList.size(); i++) {
                            if (roomRedPackageSmallAdapter.getData().get(index).getRedPacketNo().equals(NewRoomManager.getInstance().mRedPackageBeanFullList.get(i).getRedPacketNo())) {
                                fullIndex = i;
                                break;
                            }
                        }
                        roomRedPackageSmallAdapter.getData().remove(index);
                        roomRedPackageSmallAdapter.notifyDataSetChanged();
                        if (fullIndex > -1) {
                            NewRoomManager.getInstance().mRedPackageBeanFullList.remove(fullIndex);
                        }
                        // Refilling after the removal lets the next queued full packet take the
                        // freed slot.
                        showQingGoPopup();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void showQingGoPopup() {
        try {
            // Shows at most two red-package slots; a full adapter returns early. An empty adapter
            // gets up to two from the full list: a list of 5 fills indexes 0 and 1, and a list of
            // 2 is copied whole. With one slot shown, only index 1 of the full list is appended,
            // so the shown entry is assumed to be index 0.
            if (NewRoomManager.getInstance().mRedPackageBeanFullList != null && NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0) {
                List<SocketRoomRedPackageBean> list = new ArrayList<>();
                int adapterSize = roomRedPackageSmallAdapter.getData().size();

                if (adapterSize == 2) {
                    return;
                } else if (adapterSize == 0) {
                    if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() < 3) {
                        list.addAll(NewRoomManager.getInstance().mRedPackageBeanFullList);
                        roomRedPackageSmallAdapter.setNewData(list);
                    } else {
                        list.addAll(NewRoomManager.getInstance().mRedPackageBeanFullList.subList(0, 2));
                        roomRedPackageSmallAdapter.setNewData(list);
                    }
                } else if (adapterSize == 1) {
                    if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 1) {
                        list.add(NewRoomManager.getInstance().mRedPackageBeanFullList.get(1));
                        roomRedPackageSmallAdapter.addData(list);
                    }
                }
                ry_red_package.setVisibility(View.VISIBLE);
            } else {
                ry_red_package.setVisibility(View.GONE);
                roomRedPackageSmallAdapter.setNewData(new ArrayList<>());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRedPackageGoPopup(SocketRoomRedPackageBean bean) {
        try {
            // A popup that is showing is left alone and a null bean is ignored; otherwise a new
            // popup is built from this bean.
            if (roomRedPacketGoPopup == null || !roomRedPacketGoPopup.isShowing()) {
                if (bean != null) {
                    if (roomRedPacketGoPopup != null) {
                        roomRedPacketGoPopup = null;
                    }
                    roomRedPacketGoPopup = new RoomRedPacketGoPopup(mContext, bean);
                    roomRedPacketGoPopup.showPopupWindow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void setGuradData(GuardBean bean, int pos) {
        // Only position 1 is handled. A validStatus of 1 or 2 takes mic 2; any other status opens
        // the guard list.
        if (pos == 1) {
            if (bean.validStatus == 1 || bean.validStatus == 2) {
                NewRoomManager.getInstance().takeMic(2);
            } else
                showGuardListPopup();
        }
    }
    /**
     * Seat i of the list goes to mic view i. A list longer than the mic views gives a null view,
     * and the resulting exception ends the loop.
     */
    @Override
    public void setPkMicData(List<SeatBean> list) {
        try {
            if (list != null) {
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        sparseArray.get(i).setPkMic(list.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setFollowVisibility(int followStatus) {
        if (followStatus == 1) {
            tv_follow.setVisibility(View.GONE);
        } else
            tv_follow.setVisibility(View.VISIBLE);
    }

    CountDownTimer countDownTimer;
    @Override
    public void hideTeampk() {
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            ll_left_pk_mics.setBackgroundResource(R.color.transparent);
            ll_right_pk_mics.setBackgroundResource(R.color.transparent);
            llPkTop.setVisibility(View.GONE);
            iv_pk_center.setVisibility(View.GONE);
            ll_left_pk_mics.setPadding(0, 0, 0, 0);
            ll_right_pk_mics.setPadding(0, 0, 0, 0);
            // The cast assumes the right PK mic row sits in a LinearLayout; its left margin goes
            // back to zero.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_right_pk_mics.getLayoutParams();
            lp.leftMargin = PXUtil.dip2px(0);
            ll_right_pk_mics.setLayoutParams(lp);
            if (mRoomPKPopup != null && mRoomPKPopup.isShowing()) {
                mRoomPKPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void refreshStarDown() {
        // Star-down data is refreshed only while that popup is visible; a closed or never-built
        // popup is skipped.
        if (mRoomStarDownPopup != null) {
            if (mRoomStarDownPopup.isShowing()) {
                mRoomStarDownPopup.getStarDownData();
            }
        }
    }

    private void showGuardListPopup() {
        roomGuardListPopup = new RoomGuardListPopup(mContext);
        roomGuardListPopup.showPopupWindow();
    }
    private void showRankPopup() {
        mRoomRankPopup = new RoomRankPopup(mContext);
        mRoomRankPopup.showPopupWindow();
    }

    public void showContributePopup(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            mRoomContributePopup = new RoomContributePopup(mContext, userId);
            mRoomContributePopup.showPopupWindow();
        }

    }
    private void showRoomTreasurePopup(String hostUserId) {
        mRoomTreasurePopup = new RoomTreasurePopup(mContext, hostUserId);
        mRoomTreasurePopup.setBackgroundColor(0);
        mRoomTreasurePopup.showPopupWindow();
    }

    /**
     * The chat list popup is built once and reused. Input-method adjustment is turned off only on
     * first creation, after it is first shown.
     */
    private void showChatListPopup() {
        if (mRoomChatListPopup == null) {
            mRoomChatListPopup = new RoomChatListPopup(mContext);
            mRoomChatListPopup.setBackgroundColor(0);
            mRoomChatListPopup.showPopupWindow();
            mRoomChatListPopup.setAdjustInputMethod(false);
        } else {
            mRoomChatListPopup.showPopupWindow();
        }
    }
    /**
     * The music popup is created once and then reused, so its state carries over between openings.
     */
    private void showMusicPopup() {
        if (roomMusicPopup == null) {
            roomMusicPopup = new RoomMusicPopup(mContext);
            roomMusicPopup.setBackgroundColor(0);
            roomMusicPopup.showPopupWindow();
        } else {
            roomMusicPopup.showPopupWindow();
        }
    }

    /**
     * Posts from finishRedFull run on this handler, while its own switch does no work for any
     * message.
     */
    MyHandler mHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    break;
                }
            }
        }
    }; // handler

    private void showMoreActionPop() {
        if (NewRoomManager.getInstance().getCurrentRoomInfo() != null) {
            String redNumber = "";
            // A hidden unread badge counts as no unread number.
            if (iv_unread.getVisibility() == View.GONE) {
                redNumber = "";
            } else {
                redNumber = iv_unread.getText().toString();
            }
            mRoomActionBottomPopup = new RoomActionBottomPopup(this);
            mRoomActionBottomPopup.setBackgroundColor(0);
            mRoomActionBottomPopup.setOnListener(this);
            mRoomActionBottomPopup.showPopupWindow();
        }
    }

    /**
     * One confirm dialog is kept, and this activity handles its callbacks. The number argument is
     * not passed on.
     */
    private void showConfirmDialog(int id, String number, String title, String ok, String cancel, Object object) {
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmNoTitleDialog(mContext);
            mConfirmDialog.setCallback(this);
        }
        mConfirmDialog.show(id, title, ok, cancel, object);
    }

    private void showSoundEffect() {
        mRoomEffectDialog = new RoomEffectDialog(mContext);
        mRoomEffectDialog.show();
    }

    private void showRoomEnjoyDialog() {
        if (mRoomEnjoyDialog == null) {
            mRoomEnjoyDialog = new RoomEnjoyDialog(mContext);
        }
        mRoomEnjoyDialog.show(roomId);
    }

    private void addMessage(SocketRoomChatBean bean) {
        // Type 6 also goes to tab 1 and type 83 to tab 2. Every message goes to tab 0, which shows
        // all messages.
        try {
            if (bean.getMessageType() == 6) {
                ((RoomMessageFragment)messagefragments.get(1)).addMessage(bean);
            } else if (bean.getMessageType() == 83) {
                ((RoomMessageFragment)messagefragments.get(2)).addMessage(bean);
            }
            ((RoomMessageFragment)messagefragments.get(0)).addMessage(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showShareDialog() {
        // The room id must be a number string, or parseInt throws here.
        GameShareDialog dialog = new GameShareDialog(mActivity, Integer.parseInt(roomId), UserCache.userId);
        XPopup.Builder xpopup = new XPopup.Builder(mContext);
        xpopup.moveUpToKeyboard(false).enableDrag(false).asCustom(dialog).show();
    }

    /**
     * On a first entry the room is joined and the listener is registered. When coming back, the
     * listener is only registered again if the socket exists but has lost it, so a working
     * listener is not replaced.
     */
    private void initRoomWebSocket() {
        try {
            if (!back) {
                ChatRoomManager.enterRoomMessage(roomId);
                NewRoomManager.getInstance().setOnRoomListener();
            } else {
                if (WsManagerRoomAndChat.getInstance().ws != null) {
                    if (WsManagerRoomAndChat.getInstance().ws.mOnRoomListener == null) {
                        NewRoomManager.getInstance().setOnRoomListener();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // volume
    @Override
    public void onAudioVolumeIndication(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers, final int totalVolume) {
        // Ripples are skipped while finishing, in the background, or out of the room. Each mic
        // view is updated on the UI thread, since this callback may arrive on another thread.
        try {
            if (checkIsFinish()) return;
            if (!BaseApplication.getInstance().onBecameForeground) return;
            if (!NewRoomManager.getInstance().isInRoom()) return;
            for (int i = 0; i < sparseArray.size(); i++) {
                final MicView finalMicView = sparseArray.get(i);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalMicView != null) {
                            finalMicView.showRipper2(speakers, totalVolume);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
