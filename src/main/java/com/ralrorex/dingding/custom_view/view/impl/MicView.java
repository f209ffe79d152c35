/*
 * Shows one seat of a voice room: it inflates the mic_view layout and binds a MicStatus to the
 * avatar, name, headwear, charm counter and role badge, then lays animations and PK state over it.
 * setUserData is the main entry. It resets the view, picks a placeholder or user image from the
 * lock flag, the room type and the seat's place in NewRoomManager's micStatusList, and chooses
 * which extras to show. Speaking ripples run from showRipper2 through setVolume to a delayed
 * runnable on the shared static handler, which hides the ripple after silence. setPkMic drives the
 * PK label and its countdown; hidePk clears them.
 */
package com.ralrorex.dingding.custom_view.view.impl;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.custom_view.MicHeadView;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.model.bean.room.SeatBean;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomActivity;
import com.ralrorex.dingding.module.room.presenter.RoomPresenter;
import com.ralrorex.dingding.network.bean.RoomEnjoyBean;
import com.ralrorex.dingding.network.socket.SocketRoomEnjoyBean;
import com.ralrorex.dingding.tool.room.RoomFaceManager;
import com.ralrorex.dingding.tools.MySVGAParser;
import com.ralrorex.dingding.utils.DateUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.StringUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;

/**
 * @Description 座位的头像view
 */
public class MicView extends LinearLayout {
    /**
     * X (0) and Y (1) equal the slot indexes of the array that getAvatarPosition returns, where
     * slot 0 holds the x centre and slot 1 the y centre.
     */
    public static final int X = 0;
    public static final int Y = 1;
    Context activity;
    public ImageView avatar;
    /**
     * Backs the overridden getId/setId instead of the View id; resetViewAndData sets it to -1 and
     * an occupied seat sets it to the numeric userId.
     */
    public int id;
    public TextView name;
    public ImageView muted;
    /**
     * Seat currently bound; resetViewAndData sets it to null. isMuted, isLock and setName read it
     * without a null check, so they need a bound status.
     */
    MicStatus status;
    /**
     * Time in ms of the last setVolume call; mRunnable compares against it to tell whether the
     * speaker went quiet.
     */
    long setValumeTime;
    public SVGAImageView ripper_svga;
    public MicHeadView headView;
    public int index;
    public SVGAImageView faceSvga;
    public ImageView gameResult;
    public LinearLayout ll_meiLi;
    public TextView tv_meiLi;
    public ImageView iv_meili;
    public RelativeLayout rlMic;
    public ImageView iv_type,ivSex;
    public LinearLayout ll_name;
    public SVGAImageView svgaInterAction;
    public TextView tv_pk_state;
    /**
     * PK countdown currently running, or null when none; showCountTimer, hidePk and the timer's
     * own onFinish cancel it and clear it.
     */
    CountDownTimer countDownTimer;
    /**
     * Static, so one handler serves every MicView; the no-arg constructor binds it to the looper
     * of the thread that loads the class. removeCallbacks(mRunnable) removes only this instance's
     * runnable, because each view has its own mRunnable.
     */
    static Handler mHandler = new Handler();
    String language;

    public MicView(Context context) {
        super(context);
        init(context);
    }

    public MicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors funnel here. The layout must be inflated and attached to this
     * LinearLayout before doInitViews, because that method finds the child views inside it.
     */
    private void init(Context context) {
        language = SharedPreferenceUtil.getString("key_language");
        activity = context;
        LayoutInflater.from(context).inflate(R.layout.mic_view, this, true);
        doInitViews();
    }


    /**
     * Caches the child views from mic_view. The charm row opens the contribute popup for the
     * seated user only when the host is a RoomActivity and a status is bound.
     */
    public void doInitViews() {
        rlMic = (RelativeLayout) findViewById(R.id.rl_mic);
        svgaInterAction = findViewById(R.id.svga_interaction);
        avatar = (ImageView) findViewById(R.id.ico);
        name = (TextView) findViewById(R.id.name);
        muted = (ImageView) findViewById(R.id.muted);
        faceSvga = findViewById(R.id.faceSvga);
        ivSex = (ImageView) findViewById(R.id.iv_sex);
        gameResult = (ImageView) findViewById(R.id.result);
        headView = (MicHeadView) findViewById(R.id.headwear_view);
        ll_meiLi = (LinearLayout) findViewById(R.id.ll_meiLi);
        tv_meiLi = (TextView) findViewById(R.id.tv_meiLi);
        iv_type = findViewById(R.id.iv_type);
        iv_meili = findViewById(R.id.iv_meili);
        ripper_svga = findViewById(R.id.ripper_svga);
        ll_name = findViewById(R.id.ll_name);
        tv_pk_state = findViewById(R.id.tv_pk_state);
        ll_meiLi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() != null && getContext() instanceof RoomActivity){
                    if (status != null){
                        ((RoomActivity) getContext()).showContributePopup(status.userId);
                    }
                }
            }
        });
    }

    /**
     * Posted 2000 ms after a loud report; it hides the ripple only if no setVolume call happened
     * in the last 1500 ms. Example: volume 50 at t=0 posts for t=2000, and a report at t=300
     * re-posts for t=2300. If nothing more arrives, at t=2300 the gap is 2000 > 1500, so
     * setVolume(0) hides the ripple.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - setValumeTime > 1500) {
                setVolume(0);
            }
        }
    };

    /**
     * Rebinds the whole seat. micStatusList must not be empty, since the last entry is read to
     * find the boss seat.
     */
    public void setUserData(MicStatus status) {
        // Must run before status is replaced: resetViewAndData reads the previous status.seatId to
        // choose its placeholder, then clears status.
        resetViewAndData();
        this.status = status;
        // Default oval backing; the boss and guest images below swap it for a transparent
        // background.
        avatar.setBackgroundResource(R.drawable.shape_oval_bg);
        if (isLock()) {
            avatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            avatar.setImageResource(R.mipmap.ic_room_mc_lock);
        } else if (NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType() == 41) {
            if (status.seatId.equals("1")){
                avatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                avatar.setImageResource(R.mipmap.ic_room_mc_add);
            }else if (status.seatId.equals("2")){
                avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                avatar.setImageResource(R.drawable.jiabin_ic);
                avatar.setBackgroundResource(R.color.transparent);
            }else {
                avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                avatar.setImageResource(R.drawable.boss_ic);
                avatar.setBackgroundResource(R.color.transparent);
            }
        } else if (!status.seatId.equals(NewRoomManager.getInstance().micStatusList.get(NewRoomManager.getInstance().micStatusList.size() - 1).seatId)) {
            avatar.setImageResource(R.mipmap.ic_room_mc_add);
            avatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }else {
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatar.setImageResource(R.drawable.boss_ic);
            avatar.setBackgroundResource(R.color.transparent);
        }

        // A muted seat also stops and hides its speaking ripple, so no ripple is left over from
        // earlier speech.
        if (isMuted()) {
            muted.setVisibility(VISIBLE);
            ripper_svga.stopAnimation(true);
            ripper_svga.setVisibility(GONE);
        } else {
            muted.setVisibility(GONE);
        }
        // Empty seat: the user-specific views are hidden and PK state and animations are cleared.
        // In room type 41, seats "2" and "3" still show their role badge, resized to 41x16 dp.
        if (isEmpty()) {
            muted.setVisibility(GONE);
            muted.setVisibility(isMuted() ? VISIBLE : GONE);
            headView.setVisibility(GONE);
            ripper_svga.setVisibility(GONE);
            ivSex.setVisibility(GONE);
            name.setVisibility(GONE);
            iv_type.setVisibility(GONE);
            hidePk();
            stopAllAnimation(true);
            if (NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType() == 41){
                ViewGroup.LayoutParams layoutParams = iv_type.getLayoutParams();
                layoutParams.width = PXUtil.dip2px(41);
                layoutParams.height = PXUtil.dip2px(16);
                iv_type.setLayoutParams(layoutParams);
                if (status.seatId.equals("2")){
                    ImageLoad.loadImage(getContext(),R.drawable.room_guard_mic_ic,iv_type);
                    iv_type.setVisibility(VISIBLE);
                }else if (status.seatId.equals("3")){
                    ImageLoad.loadImage(getContext(),R.drawable.room_jiabin_mic_ic,iv_type);
                    iv_type.setVisibility(VISIBLE);
                }
            }
        } else {
            // Occupied seat: setId parses userId with Integer.valueOf, so a non-numeric id throws
            // NumberFormatException here. setType then picks the role badge.
            name.setVisibility(VISIBLE);
            setId(Integer.valueOf(status.userId));
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            setAvatar(status.thumbIconUrl);
            setName(status.nickName);
            setHeadView(status.iconFrame);
            ll_meiLi.setVisibility(VISIBLE);
            iv_type.setVisibility(GONE);
            setType();

        }
        // Charm is shown only when the room has isCharm == 1 and the seat is occupied; in room
        // type 41 only seat "1" shows it. INVISIBLE keeps the row's space, so the layout does not
        // shift.
        if (NewRoomManager.getInstance().getCurrentRoomInfo().getIsCharm()==1 && !isEmpty()) {
            if (NewRoomManager.getInstance().getCurrentRoomInfo() != null && NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType() == 41 && !status.seatId.equals("1")){
                ll_meiLi.setVisibility(View.INVISIBLE);
            }else {
                ll_meiLi.setVisibility(VISIBLE);
                setCharm(status.charm);
            }
        } else {
            ll_meiLi.setVisibility(View.INVISIBLE);
        }

        // With no PK seat list on the presenter, any PK label is cleared; otherwise the PK state
        // is left for setPkMic to update.
        if (getContext() instanceof RoomActivity) {
            if (((RoomPresenter)((RoomActivity) getContext()).getPresenter()).pkSeatList == null){
                hidePk();
            }
        }
    }

    public boolean isEmpty() {
        // A seat counts as empty when there is no status, the userId is empty, or the userId is
        // "0".
        return status == null || TextUtils.isEmpty(status.userId) || status.userId.equals("0");
    }

    public MicStatus getStatus() {
        return status;
    }

    public void setAvatar(String avatarUrl) {
        ImageLoad.loadImageCircle(activity, avatarUrl, avatar, -1);
    }

    public void setName(String name) {
        this.name.setText(name);
        // Applies the VIP nickname style from status.vip, so status must already be set.
        StringUtil.setNickNameStyle(this.name,status.vip);
    }

    public void setCharm(long data) {
        tv_meiLi.setText(String.valueOf(data));
    }

    /**
     * Clears the binding: id goes to -1 and status to null, so isEmpty() is true until setUserData
     * assigns a new status. The placeholder is the boss image only when the old seatId was "8".
     */
    public void resetViewAndData() {
        id = -1;
        avatar.setImageResource(status != null && status.seatId.equals("8") ? R.drawable.boss_ic : R.mipmap.ic_room_mc_add);
        status = null;
        name.setText("");
        headView.stopAnimation();
        ripper_svga.stopAnimation(true);
    }


    public boolean isMuted() {
        return 1 == status.isBanMic;
    }

    public boolean isLock() {
        return 1 == status.isLock;
    }


    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }


    private void setHeadView(String headWearUrl) {
        if (TextUtils.isEmpty(headWearUrl)) {
            headView.setVisibility(GONE);
        } else {
            headView.setVisibility(VISIBLE);
            headView.setViewData(headWearUrl);
        }
    }

    /**
     * Centre of the avatar in window coordinates. Example: an avatar at window (100, 200) sized
     * 60x60 returns {130, 230}.
     */
    public Integer[] getAvatarPosition() {
        int[] location = {0, 0};
        avatar.getLocationInWindow(location);
        Integer[] position = {0, 0};
        position[0] = location[0] + avatar.getWidth() / 2;
        position[1] = location[1] + avatar.getHeight() / 2;
        return position;
    }

    /**
     * Handles a batch of speaker volumes. When the batch is a single entry with uid 0, which
     * stands for the local user in Agora's volume callback, only the seat held by UserCache.userId
     * reacts. For remote batches, the first entry whose uid equals this seat's userId sets the
     * volume.
     */
    public void showRipper2(IRtcEngineEventHandler.AudioVolumeInfo[] speakerUids, int totalVolume) {
        if (ripper_svga == null||status==null||isEmpty()) {
            ripper_svga.stopAnimation(true);
            ripper_svga.setVisibility(GONE);
            return;
        }
        if (speakerUids != null && speakerUids.length == 1 && speakerUids[0].uid == 0) {
            if (status.userId.equals(String.valueOf(UserCache.userId))) {
                setVolume(speakerUids[0].volume);
            }
            return;
        }

        // A batch that is empty, or whose first entry is the local uid 0 alongside other entries,
        // is ignored.
        if (speakerUids == null || speakerUids.length <= 0 || speakerUids[0].uid == 0) {
            return;
        }

        for (int i = 0; i < speakerUids.length; i++) {
            if (status.userId.equals(String.valueOf(speakerUids[i].uid))) {
                setVolume(speakerUids[i].volume);
                break;
            }
        }
    }

    /**
     * Volume above 30 shows the ripple and re-arms the 2000 ms silence check; 30 or below hides it
     * at once. Every call, quiet ones included, updates setValumeTime. Exceptions are printed and
     * swallowed.
     */
    private void setVolume(int volume) {
        try {
            setValumeTime = System.currentTimeMillis();
            if (volume > 30) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 2000);
                // Playback starts only when the ripple is not already running, so repeated loud
                // reports do not restart it.
                if (!ripper_svga.isAnimating()) {
                    playRipperSvaga(status.rippleURL);
                }
                ripper_svga.setVisibility(VISIBLE);
            } else {
                ripper_svga.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty rippleURL falls back to the bundled ripper_man.svga asset; otherwise the ripple is
     * loaded from the network.
     */
    private void playRipperSvaga(String url) {
        if(this.ripper_svga != null) {
            if (TextUtils.isEmpty(url)) {
                MySVGAParser.getInstance().playSvgFromAssets("ripper_man.svga", this.ripper_svga);
            } else {
                MySVGAParser.getInstance().playSvgFromNetWork(url, this.ripper_svga);
            }
        }
    }

    /**
     * The finish callback is attached only after parsing completes. When the clip ends, the view
     * is hidden and playback stopped; on a parse error the view stays visible.
     */
    public void showSvgaInterAction(String url){
        if(this.svgaInterAction != null) {
            svgaInterAction.setVisibility(VISIBLE);
            MySVGAParser.getInstance().playSvgFromNetWork(url, this.svgaInterAction, new MySVGAParser.ParseCompletion(){

                @Override
                public void onComplete() {
                    svgaInterAction.setCallback(new SVGACallback() {
                        @Override
                        public void onFinished() {
                            svgaInterAction.setVisibility(GONE);
                            MySVGAParser.getInstance().stopSvgAnimation(svgaInterAction);
                        }
                        @Override
                        public void onPause() {

                        }
                        @Override
                        public void onRepeat() {

                        }
                        @Override
                        public void onStep(int i, double v) {

                        }
                    });
                }

                @Override
                public void onError() {

                }
            });
        }

    }

    /**
     * Maps the face type to a row of data. Types below 13 use 2 + type (type 5 gives 7), 21 gives
     * 1, 22 gives 2, and any other type gives 0. data must hold that index. The row's getEnjoy
     * name plus ".svga" is played from assets.
     */
    public void showEnjoy(List<RoomEnjoyBean> data, final SocketRoomEnjoyBean bean) {
        // Hides any earlier game result before the new face plays.
        gameResult.setVisibility(GONE);
        int index = 0;
        if (bean.getFaceType() < 13) {
            index = 2 + bean.getFaceType();
        }
        if (bean.getFaceType() == 21) {
            index = 1;
        } else if (bean.getFaceType() == 22) {
            index = 2;
        }
        final int finalIndex = index;
        if(this.faceSvga != null) {
            faceSvga.setVisibility(View.VISIBLE);
            MySVGAParser.getInstance().playSvgFromAssets(data.get(index).getEnjoy() + ".svga", this.faceSvga, new MySVGAParser.ParseCompletion() {
                @Override
                public void onComplete() {
                    faceSvga.setCallback(new SVGACallback() {
                        @Override
                        public void onFinished() {
                            try {
                                faceSvga.setVisibility(GONE);
                                faceSvga.stopAnimation(true);
                                // Only indexes 1 and 2 (face types 21 and 22) are games with a
                                // result. The result image from RoomFaceManager stays visible for
                                // 2000 ms after the face clip ends.
                                if (finalIndex > 0 && finalIndex < 3) {
                                    gameResult.setVisibility(View.VISIBLE);
                                    Logger.d("game==>onFinished" + status.seatId + "结果显示" + bean.getFaceType() + "," + bean.getResultIndex());
                                    ImageLoad.loadImage(getContext(), RoomFaceManager.getGameResultResourceId(bean.getFaceType(), bean.getResultIndex()), gameResult);
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            gameResult.setVisibility(View.GONE);
                                            Logger.d("game==>onFinished" + status.seatId + "结果隐藏");
                                        }
                                    }, 2000);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onRepeat() {
                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });

                }

                @Override
                public void onError() {

                }
            });
        }

    }

    /**
     * Stops only the parts that are visible or animating. isClear affects only the headwear; the
     * ripple always gets clears-after-detached set before it stops.
     */
    public void stopAllAnimation(boolean isClear) {
        Logger.d("micView==stopAllAnimation==>"+isClear);
        if (headView != null && headView.getVisibility() == VISIBLE) {
            if (headView.headwearSvga != null && headView.headwearSvga.getVisibility() == VISIBLE) {
                if (isClear) {
                    headView.headwearSvga.setClearsAfterDetached(true);
                }
                headView.stopAnimation();
            }
        }
        if (ripper_svga != null && ripper_svga.isAnimating()) {
            ripper_svga.setClearsAfterDetached(true);
            ripper_svga.stopAnimation(true);
        }
        if (svgaInterAction != null && svgaInterAction.getVisibility() == VISIBLE) {
            svgaInterAction.stopAnimation(true);
        }
        if (faceSvga != null && faceSvga.getVisibility() == VISIBLE) {
            faceSvga.stopAnimation(true);
        }
    }

    /**
     * Resumes only the headwear and the interaction clip when visible; the ripple and face clips
     * are not restarted here.
     */
    public void startAnimation() {
        if (headView != null && headView.getVisibility() == VISIBLE) {
            headView.startAnimation();
        }
        if (svgaInterAction != null && svgaInterAction.getVisibility() == VISIBLE) {
            svgaInterAction.startAnimation();
        }
    }

    /**
     * Room type 41 uses larger seats: the mic frame and ripple become 180 dp, the avatar 90 dp,
     * the headwear 130 dp and the face clip 120 dp. The name row is pulled up by a negative 40 dp
     * top margin. The cast needs ll_name's parent to be a LinearLayout.
     */
    public void updateParams() {
        if (NewRoomManager.getInstance().getCurrentRoomInfo() != null && NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType() == 41) {
            int wh = PXUtil.dip2px(180);
            ViewGroup.LayoutParams layoutParams = rlMic.getLayoutParams();
            layoutParams.width = wh;
            layoutParams.height = wh;
            rlMic.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams svgaParams = ripper_svga.getLayoutParams();
            svgaParams.width = wh;
            svgaParams.height = wh;
            ripper_svga.setLayoutParams(svgaParams);

            ViewGroup.LayoutParams avatarParams = avatar.getLayoutParams();
            avatarParams.width = PXUtil.dip2px(90);
            avatarParams.height = avatarParams.width;
            avatar.setLayoutParams(avatarParams);

            ViewGroup.LayoutParams headParams = headView.getLayoutParams();
            headParams.width = PXUtil.dip2px(130);
            headParams.height = headParams.width;
            headView.setLayoutParams(headParams);

            ViewGroup.LayoutParams faceParams = faceSvga.getLayoutParams();
            faceParams.width = PXUtil.dip2px(120);
            faceParams.height = faceParams.width;
            faceSvga.setLayoutParams(faceParams);

            // gameResult gets the same LayoutParams object as faceSvga, so both share the 120 dp
            // size.
            gameResult.setLayoutParams(faceParams);
            LinearLayout.LayoutParams nameLayoutParams = (LayoutParams) ll_name.getLayoutParams();
            nameLayoutParams.topMargin = -PXUtil.dip2px(40);
            ll_name.setLayoutParams(nameLayoutParams);

        }
    }

    /**
     * 隐藏所有pk状态
     */
    public void hidePk(){
        // Hides the PK label and cancels any countdown. In rooms other than type 41, a visible
        // badge is rebuilt by setType, which replaces the PK icon that setPkMic put there.
        // Exceptions are printed and swallowed.
        try {
            tv_pk_state.setVisibility(GONE);
            if (iv_type!=null&&iv_type.getVisibility()==VISIBLE&&NewRoomManager.getInstance().getCurrentRoomInfo()!=null&&NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType()!=41) {
                setType();
            }
            if (countDownTimer!=null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setType() {
        // The badge is hidden first, so seats that match no case below end up with no badge.
        iv_type.setVisibility(GONE);
        // Outside room type 41, the last micStatusList seat gets the boss badge and the first gets
        // the host badge, both 24x12 dp; the boss check runs first, so a one-seat list shows boss.
        if (NewRoomManager.getInstance().getCurrentRoomInfo().getRoomType() != 41) {
            if (status.seatId.equals(NewRoomManager.getInstance().micStatusList.get(NewRoomManager.getInstance().micStatusList.size() - 1).seatId)) {
                ViewGroup.LayoutParams layoutParams = iv_type.getLayoutParams();
                layoutParams.width = PXUtil.dip2px(24);
                layoutParams.height = PXUtil.dip2px(12);
                iv_type.setLayoutParams(layoutParams);
                iv_type.setImageResource(R.drawable.boss_type_ic);
                iv_type.setVisibility(VISIBLE);
            } else if (status.seatId.equals(NewRoomManager.getInstance().micStatusList.get(0).seatId)) {
                ViewGroup.LayoutParams layoutParams = iv_type.getLayoutParams();
                layoutParams.width = PXUtil.dip2px(24);
                layoutParams.height = PXUtil.dip2px(12);
                iv_type.setLayoutParams(layoutParams);
                iv_type.setVisibility(VISIBLE);
                iv_type.setImageResource(R.mipmap.zhuchi_type_ic);
            }
        }else {
            // In room type 41 only seats "2" and "3" get a badge, loaded as the guard or jiabin
            // image.
            if (status.seatId.equals("2") || status.seatId.equals("3")) {
                ViewGroup.LayoutParams layoutParams = iv_type.getLayoutParams();
                layoutParams.width = PXUtil.dip2px(30);
                layoutParams.height = PXUtil.dip2px(13);
                iv_type.setVisibility(View.VISIBLE);
                ImageLoad.loadImage(getContext(), status.seatId.equals("2") ? R.drawable.room_guard_mic_ic : R.drawable.room_jiabin_mic_ic, iv_type);
                iv_type.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setPkMic(SeatBean seatBean){
        // Applies only when the seat is occupied and seatBean's seatId and userId both match this
        // seat; otherwise PK state is cleared. Both ids are parsed with Integer.parseInt.
        if (isEmpty()||seatBean.seatId!=Integer.parseInt(status.seatId)||Integer.parseInt(status.userId)!=seatBean.userId){
            hidePk();
            return;
        }
        // battleStatus 1 shows the running countdown, 2 the waiting label, 3 the failed label, and
        // all three show the PK badge. Status 0 or any other value clears PK state.
        if (seatBean.battleStatus==0){
            hidePk();
        }else if (seatBean.battleStatus==1){
            tv_pk_state.setVisibility(View.VISIBLE);
            tv_pk_state.setBackgroundResource(R.drawable.pk_ing_ic);
            showCountTimer(seatBean.seconds);
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageResource(R.drawable.pk_mic_ic);
            iv_type.setImageResource(R.drawable.pk_mic_ic);
        }else if (seatBean.battleStatus==2){
            tv_pk_state.setVisibility(View.VISIBLE);
            tv_pk_state.setBackgroundResource(R.drawable.pk_wait_ic);
            tv_pk_state.setText("");
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageResource(R.drawable.pk_mic_ic);
        }else if (seatBean.battleStatus==3){
            tv_pk_state.setVisibility(View.VISIBLE);
            tv_pk_state.setBackgroundResource(R.drawable.pk_fail_ic);
            tv_pk_state.setText("");
            iv_type.setImageResource(R.drawable.pk_mic_ic);
            iv_type.setVisibility(View.VISIBLE);
        }else {
            hidePk();
        }
    }
    /**
     * Replaces any running countdown with one of s seconds, ticking every 1000 ms (s = 90 gives
     * 90000 ms). Each tick writes the remaining time, formatted by DateUtil.getTimeDescription2,
     * into the PK label.
     */
    private void showCountTimer(long s) {
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownTimer==null) {
            countDownTimer = new CountDownTimer(s * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (tv_pk_state!=null) {
                        String time = DateUtil.getTimeDescription2(millisUntilFinished);
                        tv_pk_state.setText(time);
                    }
                }

                @Override
                public void onFinish() {
                    if (countDownTimer!=null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }
            }.start();
        }
    }
}
