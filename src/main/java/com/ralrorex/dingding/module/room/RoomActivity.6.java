package com.ralrorex.dingding.module.room;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BackRoomFromBackGround;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.dialog.ConfirmNoTitleDialog;
import com.ralrorex.dingding.dialog.RoomInputTextDialog;
import com.ralrorex.dingding.event.CrashEvent;
import com.ralrorex.dingding.event.FinishRoomEvent;
import com.ralrorex.dingding.model.bean.main.ActiveBean;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.model.bean.room.VipGlobal;
import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.ralrorex.dingding.module.room.view.IViewRoom;
import com.ralrorex.dingding.module.web.BrowserActivity;
import com.ralrorex.dingding.network.bean.RoomActivityDisplay;
import com.ralrorex.dingding.network.bean.RoomWheelListBean;
import com.ralrorex.dingding.network.socket.SocketRoomEnterBean;
import com.ralrorex.dingding.network.socket.SocketStarBillieInfo;
import com.ralrorex.dingding.service.GlobalActiveService;
import com.ralrorex.dingding.tool.api.MicStatusListener;
import com.ralrorex.dingding.tool.room.AGEventHandler;
import com.ralrorex.dingding.tool.room.PresentAnimationManager;
import com.ralrorex.dingding.tools.MySVGAParser;
import com.ralrorex.dingding.utils.DateUtil;
import com.ralrorex.dingding.view.popup.RoomActionBottomPopup;
import com.ralrorex.dingding.view.popup.RoomCrashPopup;
import com.ralrorex.dingding.view.popup.RoomEnjoyPopup;
import com.ralrorex.dingding.view.popup.RoomPKPopup;
import com.ralrorex.dingding.view.popup.RoomSeaAwardPopup;
import com.ralrorex.dingding.view.popup.RoomSeaPopup;
import com.ralrorex.dingding.view.popup.RoomVipPopup;
import com.ralrorex.dingding.view.popup.RoomWheelPopup;
import com.lxj.xpopup.XPopup;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.opensource.svgaplayer.SVGAImageView;
import com.pay.paytypelibrary.OrderInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * 房间
 */

public class RoomActivity extends BaseNewActivity<RoomPresenter> implements IViewRoom, PresentAnimationManager.PresentShowListener, RoomInputTextDialog.RoomInputTextDialogCallback
        , MicStatusListener, AGEventHandler, ConfirmNoTitleDialog.ConfirmDialogCallback, RoomActionBottomPopup.RoomActionBottomCallBack, NewRoomManager.RoomMessageCallBack {


    CountDownTimer countDownTimer;

    static boolean hasSaveInstanceState;



    @BindView(R.id.tv_pk_time)
    TextView tvPkTime;
    @BindView(R.id.ll_pk_top)
    LinearLayout llPkTop;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.enter_animation)
    SVGAImageView enter_animation;
    @BindView(R.id.progress_love)
    ProgressBar progress_love;
    @BindView(R.id.rl_enter_vip)
    RelativeLayout rl_enter_vip;
    @BindView(R.id.svg_love)
    SVGAImageView svg_love;
    @BindView(R.id.tv_love_time)
    TextView tv_love_time;

    RoomCrashPopup roomCrashPopup;


    //轮盘
    private RoomWheelPopup roomWheelPopup;
    private RoomSeaPopup roomSeaPopup;

    private String roomId;

    private Context mContext = this;



    /**
     * VIP入场线路
     */
    private List<SocketRoomEnterBean> linkedRoomEnterBean = new ArrayList<>();


    //handler 信息处理
    MyHandler mHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
            }
        }
    };

    private void showWheelPopup() {
        roomWheelPopup = new RoomWheelPopup(mActivity);
        roomWheelPopup.showPopupWindow();
        roomWheelPopup.setAdjustInputMethod(false);
    }

    private void showBottlePopup() {
        roomSeaPopup = new RoomSeaPopup(mActivity);
        roomSeaPopup.showPopupWindow();
        roomSeaPopup.setAdjustInputMethod(false);
    }
    RoomVipPopup mRoomVipPopup;

    public void showVipPopup() {
        mRoomVipPopup = new RoomVipPopup(mContext);
        XPopup.Builder builder = new XPopup.Builder(mContext).enableDrag(false);
        builder.asCustom(mRoomVipPopup).show();
    }

    /**
     * 娱乐弹窗
     */
    public void showEnjoyPopup() {
        int index = NewRoomManager.getInstance().getCurrentIndex();
        // Index -1 means the current user holds no seat, so the popup gets a null status.
        MicStatus status = index == -1 ? null : NewRoomManager.getInstance().micStatusList.get(index);
        RoomEnjoyPopup roomEnjoyPopup = new RoomEnjoyPopup(mContext,roomId, status);
        roomEnjoyPopup.setBackgroundColor(0);

        XPopup.Builder builder = new XPopup.Builder(mContext).enableDrag(false);
        builder.asCustom(roomEnjoyPopup).show();
    }


    /**
     * 退出房间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishRoomEvent(FinishRoomEvent event) {
        quitRoom();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CrashEvent(CrashEvent event) {
        showCrashPopup(event.bean);

    }

    private void showCountTimer(long countTime) {

        // A new PK countdown always replaces the old one. Otherwise two timers would write to the
        // same label, and the older onFinish would hide the PK bar early.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(countTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        String time = DateUtil.getStringByFormatHour2(millisUntilFinished, "mm:ss");

                        tvPkTime.setText(time);

                        // The PK popup's own timer label is updated only while that popup is
                        // showing and its team fragment exists. The try block keeps a tick from
                        // crashing after the views are gone.
                        if (mRoomPKPopup != null && mRoomPKPopup.isShowing() && mRoomPKPopup.mRoomPkTeamFragment != null) {

                            mRoomPKPopup.mRoomPkTeamFragment.tv_pk_time.setText(time);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    try {
                        // This clears the field so that a later showCountTimer starts a fresh
                        // timer and does not try to cancel a finished one.
                        countDownTimer.cancel();
                        countDownTimer = null;
                       llPkTop.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            countDownTimer.start();
        }
    }


    public interface OnViewListener {
        void onView(int width,int height);
    }
    public void getViewWidth(View view, OnViewListener onViewListener) {

        ViewTreeObserver treeObserver = view.getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so onView is reported
                // once, with the size from that pass.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (onViewListener != null) {
                    onViewListener.onView(view.getWidth(), view.getHeight());
                }
            }
        });

    }


    public  void showCrashPopup() {
        showCrashPopup(null);
    }
    public  void showCrashPopup(ActiveBean bean) {
        roomCrashPopup = new RoomCrashPopup(mContext);
        roomCrashPopup.setBackgroundColor(0);
        roomCrashPopup.showPopupWindow();
        roomCrashPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only a crash popup opened with an event bean goes on to the activity overlay,
                // and it uses popupType 2. The no-argument overload never does.
                if (bean != null){
                    bean.popupType = 2;
                    activePopup(bean);
                }
            }
        });
    }

    public void activePopup(ActiveBean bean){
        if (bean == null){
            return;
        }


        // From API 23 on, the overlay service is started only when draw-over-other-apps permission
        // has been granted, and otherwise nothing is shown. Older versions start it without that
        // check.
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(this,GlobalActiveService.class);
                intent.putExtra("info",JsonUtil.getJson(bean));
                startService(intent);
            }
        }else{
            Intent intent = new Intent(this,GlobalActiveService.class);
            intent.putExtra("info",JsonUtil.getJson(bean));
            startService(intent);
        }

    }
    RoomSeaAwardPopup mRoomSeaAwardPopup;
    public void showBottleAwardPopup(List<RoomWheelListBean.DataBean> list, int result) { //弹出奖励弹窗
        mRoomSeaAwardPopup = new RoomSeaAwardPopup(this, list, result);
        mRoomSeaAwardPopup.setBackgroundColor(0);
        mRoomSeaAwardPopup.showPopupWindow();
    }
    RoomPKPopup mRoomPKPopup;

    public void hidePkPopup() {
        if (mRoomPKPopup != null && mRoomPKPopup.isShowing()) {
            mRoomPKPopup.dismiss();
        }
    }


    /**
     * 微信支付
     * @param mContext
     * @param orderInfo
     */
    public static void startWxpay(Context mContext, OrderInfo orderInfo) {

        if (orderInfo == null) {
            return;
        }
        Logger.d("orderInfo==>" + orderInfo.toString());
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orderInfo.getGhOriId();
        // The token is appended straight onto the page path, so getPathUrl must already end with
        // "?" or "&".
        req.path = orderInfo.getPathUrl() + "token_id=" + orderInfo.getTokenId();  //拉起的小程序页面
        // This throws NumberFormatException when the mini program type is not an integer string.
        req.miniprogramType = Integer.parseInt(orderInfo.getMiniProgramType());// 可选打开 开发版，体验版和正式版
        api.sendReq(req);

    }

    private void bannerJump(RoomActivityDisplay bean) {
        if (bean == null) {
            return;
        }
        // Type "2" opens the treasure popup only when it has a jump URL. Any other type that has a
        // URL opens in the browser. A null activityType throws here.
        if (bean.activityType.equals("1")) {
            showWheelPopup();
        } else if (bean.activityType.equals("2") && !TextUtils.isEmpty(bean.jumpUrl)) {
            showRoomTreasurePopup(bean.jumpUrl);
        } else if (bean.activityType.equals("4")) {
            showBottlePopup();
        } else if (!TextUtils.isEmpty(bean.jumpUrl)) {
            //网页交互
            BrowserActivity.start(mActivity, bean.jumpUrl);
        }
    }
    private void playLoveSvga() {
        svg_love.setClearsAfterDetached(true);
        MySVGAParser.getInstance().playSvgFromAssets("voice/voice_get_love.svga", svg_love);
    }

    CountDownTimer countDownTimerLove;
    private void showCountTimerLove(long countTime, long totalCount) {

        // Any running love countdown is dropped first, so only one timer ever drives the progress
        // bar and showGetLove.
        if (countDownTimerLove != null) {
            countDownTimerLove.cancel();
            countDownTimerLove = null;
        }
        progress_love.setMax(100);
        if (countDownTimerLove == null) {

            // countTime is in seconds and ticks come once per second. The countdown is shown as
            // mm:ss, so 90 gives "01:30".
            countDownTimerLove = new CountDownTimer(countTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                        String time = DateUtil.getStringByFormatHour2(millisUntilFinished, "mm:ss");
                        tv_love_time.setText(time);

                        // Progress is the share of totalCount already elapsed, in percent. With
                        // totalCount 60 and 15000 ms left, p is 25 and the bar shows 75.
                        // totalCount must be nonzero. When countTime is below totalCount, the bar
                        // starts part-filled.
                        int p = (int) ((long) millisUntilFinished * 1.0 / (totalCount * 1000) * 100);
                        progress_love.setProgress(100 - (int)p);//倒计时进度条
                }

                @Override
                public void onFinish() {
                    if (countDownTimerLove != null) {
                        countDownTimerLove.cancel();
                        countDownTimerLove = null;
                    }

                    showGetLove();
                }
            };
            countDownTimerLove.start();
        }
    }

    /**
     * 对比麦位信息
     * @param a
     * @param b
     * @return  true 相等 false  不相等
     */
    private boolean equalsMicStatus(MicStatus a, MicStatus b) {
        // A null local seat always counts as different, so the server copy is taken. Empty and
        // null strings are treated alike in the string checks below.
        if (a == null) { // 本地为空 以服务器为准
            return false;
        }
        // Any exception in a field comparison is swallowed and the method falls through to true,
        // so a failed comparison reports the two seats as equal. A null b always lands here.
        try {
            if (a.gameStatus != b.gameStatus) {
                return false;
            }
            if (a.isBanMic != b.isBanMic) {
                return false;
            }
            if (a.isLock != b.isLock) {
                return false;
            }
            if (a.vip != b.vip) {
                return false;
            }
            if (a.role != b.role) {
                return false;
            }
            if (a.charm != b.charm) {
                return false;
            }
            if (a.sex != b.sex) {
                return false;
            }
            if (!(TextUtils.isEmpty(a.nickName) ? "" : a.nickName).equals(TextUtils.isEmpty(b.nickName) ? "" : b.nickName)) {
                return false;
            }
            if (!(TextUtils.isEmpty(a.rippleURL) ? "" : a.rippleURL).equals(TextUtils.isEmpty(b.rippleURL) ? "" : b.rippleURL)) {
                return false;
            }
            if (!(TextUtils.isEmpty(a.iconFrame) ? "" : a.iconFrame).equals(TextUtils.isEmpty(b.iconFrame) ? "" : b.iconFrame)) {
                return false;
            }

            if (!(TextUtils.isEmpty(a.userId) ? "" : a.userId).equals(TextUtils.isEmpty(b.userId) ? "" : b.userId)) {
                return false;
            }

            String strRealA = a.thumbIconUrl;
            if (TextUtils.isEmpty(a.thumbIconUrl)) {
                strRealA = "";
            }
            String strRealB = b.thumbIconUrl;
            if (TextUtils.isEmpty(b.thumbIconUrl)) {
                strRealB = "";
            }
            if (!strRealA.equals(strRealB)) {
                return false;
            }else{ //查看阿里云加密链接是否一致
                // Only the part after "x-oss-process" is compared, so two thumbnail URLs that
                // differ only in the signed host or path count as the same. This runs only when
                // the full strings are already equal, so it can only reach the same verdict.
                String real_h_a =  strRealA.contains("x-oss-process") ? strRealA.split("x-oss-process")[1] : strRealA;
                String real_h_b =  strRealB.contains("?x-oss-process") ? strRealB.split("x-oss-process")[1] : strRealB;
                if (!real_h_a.equals(real_h_b)) {
                    return false;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return true;
    }

    private void quitRoom() {

        // The listeners are detached before the manager quits. This way no room message or seat
        // callback reaches an activity that is finishing.
        hasSaveInstanceState = false;

        stopAllAnimation();


        NewRoomManager.getInstance().setRoomMessageCallBack(null);
        NewRoomManager.getInstance().setMicStatusListener(null);

        clearAllCarsh();

        NewRoomManager.getInstance().quitRoom();

        RoomActivity.this.finish();
    }

    private void stopAllAnimation() {
        pauseAnimation(); //动画暂停

        if (svg_love != null && (svg_love.getVisibility() == View.VISIBLE)) { //停止送爱心动画
            svg_love.stopAnimation(true);
        }
        // The love countdown is cancelled only while its label is visible. A timer running behind
        // a hidden label keeps going.
        if (tv_love_time != null && (tv_love_time.getVisibility() == View.VISIBLE)) {
            if (countDownTimerLove != null) { //送爱心倒计时
                countDownTimerLove.cancel();
                countDownTimerLove = null;
            }
        }
        // The queued VIP entrances are cleared along with the animation, so no queued entrance
        // plays after the room is left.
        if (rl_enter_vip != null && (rl_enter_vip.getVisibility() == View.VISIBLE)) { //停止VIP入场动画

            linkedRoomEnterBean.clear();

            enter_animation.stopAnimation(true);

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backFromBackground(BackRoomFromBackGround ground) {

            if (mContext != null && mHandler != null && tvRoomName != null) {
                //刷新房间信息
                getPresenter().fetchRoomInfo(NewRoomManager.getInstance().getRoomId());

                getPresenter().findPkDetail();
                // The seat PK fetch is delayed by 1 s and skipped when the activity is gone, when
                // there is no room info, or when the room type is 41.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity_() == null || NewRoomManager.getInstance().getCurrentRoomInfo() == null ||
                                NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType() == 41) {
                            return;
                        }
                        getPresenter().getMicPk();
                    }
                }, 1000);
            }

    }



    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void refreshBoxBillie(SocketStarBillieInfo billieInfo) {
    }

    @Override
    public void showNewMsgView() {
    }

    @Override
    public void refreshBille(int gold) {
    }

    @Override
    public void cancel(int micIndex, Object obj) {

    }

    @Override
    public void showRoomVipAnimation(VipGlobal data) {
    }

    /**
     * The handler holds the activity only weakly, so messages still queued do not keep a finished
     * room alive.
     */
    private class MyHandler extends Handler {
        private WeakReference<RoomActivity> mainActivityWeakReference;

        public MyHandler(RoomActivity activity) {
            mainActivityWeakReference = new WeakReference<>(activity);
        }
    }
}
