/*
 * Renders one seat in a game room's microphone row: an avatar sized to a ninth of the screen
 * width, with mute, owner, captain, ready, in-game and result badges, plus SVGA ripple and emoji
 * animations. setUserData is the entry point: it clears the previous seat through
 * resetViewAndData, stores the MicStatus in status, and then calls badge helpers that read status
 * and NewRoomManager's current room info. showRipper2 feeds per-speaker volume into setVolume,
 * which shows the ripple and hides it again after silence through the static mHandler and
 * mRunnable. isMuted, isLock, setCaptain, setGameState and setAvatar read status without a null
 * check, so they need a stored non-null MicStatus.
 */
package com.ralrorex.dingding.custom_view.view.impl;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.model.bean.room.MicStatus;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.network.bean.RoomEnjoyBean;
import com.ralrorex.dingding.network.socket.SocketRoomEnjoyBean;
import com.ralrorex.dingding.tool.room.RoomFaceManager;
import com.module.tools.util.PXUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.ScreenUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.agora.rtc.IRtcEngineEventHandler;

import java.net.URL;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GameMicView extends LinearLayout {
    /**
     * Indexes into the two-element array returned by getAvatarPosition: X is slot 0 and Y is slot
     * 1.
     */
    public final static int X = 0;
    public final static int Y = 1;

    /**
     * Holds the seat occupant's user id as parsed by setUserData, or -1 after resetViewAndData.
     */
    public int id;
    public int index;
    private Context activity;
    /**
     * Current seat data; it is null between resetViewAndData and the assignment in setUserData,
     * and isEmpty checks it before ripple work.
     */
    public MicStatus status;
    public RelativeLayout rlMic;
    public ImageView avatar, muted;
    public SVGAImageView faceSvga;
    public ImageView gameResult;
    public SVGAImageView ripper_svga;
    /**
     * One parser per view, shared by the ripple and emoji decodes.
     */
    private SVGAParser parser;
    public TextView tv_master;
    public RelativeLayout rl_mic_content;
    public ImageView iv_captain, iv_ready, ic_game_ing, iv_cai;


    public GameMicView(Context context) {
        super(context);
        init(context);
    }

    public GameMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public GameMicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        activity = context;
        parser = new SVGAParser(context);
        // Inflating with attachToRoot true makes the layout's children children of this
        // LinearLayout, which is why doInitViews can find them with this view's findViewById.
        LayoutInflater.from(context).inflate(R.layout.game_mic_view, this, true);
        doInitViews();
    }

    public void doInitViews() {
        rlMic = (RelativeLayout) findViewById(R.id.rl_mic);
        avatar = (ImageView) findViewById(R.id.ico);
        muted = (ImageView) findViewById(R.id.muted);
        faceSvga = findViewById(R.id.faceSvga);
        gameResult = findViewById(R.id.result);
        ripper_svga = findViewById(R.id.ripper_svga);
        tv_master = findViewById(R.id.tv_master);
        rl_mic_content = findViewById(R.id.rl_mic_content);
        iv_captain = findViewById(R.id.iv_captain);
        iv_ready = findViewById(R.id.iv_ready);
        ic_game_ing = findViewById(R.id.ic_game_ing);
        iv_cai = findViewById(R.id.iv_cai);
        // Cell width is the screen width minus a margin, split into nine equal cells. For example,
        // on a 1080 px screen where dip2px(20f) returns 60, (1080 - 60) / 9.0 = 113.3, truncated
        // to 113 px. The cast requires rl_mic_content's layout params to be LinearLayout params,
        // otherwise a ClassCastException is thrown.
        LinearLayout.LayoutParams params = (LayoutParams) rl_mic_content.getLayoutParams();
        params.width = (int) ((ScreenUtils.getScreenWidth(getContext()) - PXUtil.dip2px(20f)) / 9.0);
        params.height = LayoutParams.WRAP_CONTENT;
        rl_mic_content.setLayoutParams(params);

        // The avatar square is the cell width less dip2px(6f), truncated only after the
        // subtraction. On the same screen, with 18 for 6 dp, 113.3 - 18 = 95.3 becomes 95 px.
        int size = (int) ((ScreenUtils.getScreenWidth(getContext()) - PXUtil.dip2px(20f)) / 9.0 - com.module.tools.util.PXUtil.dip2px(6f));
        RelativeLayout.LayoutParams micLayoutParams = (RelativeLayout.LayoutParams) rlMic.getLayoutParams();
        micLayoutParams.height = size;
        micLayoutParams.width = size;
        rlMic.setLayoutParams(micLayoutParams);

        // The iv_cai badge is dip2px(3f) wider than the avatar and keeps a 70:34 aspect ratio. For
        // example, 95 + 9 = 104 px wide gives 104 / 70.0 * 34.0 = 50.5, stored as 50 px high.
        RelativeLayout.LayoutParams caiLayoutParams = (RelativeLayout.LayoutParams) iv_cai.getLayoutParams();
        caiLayoutParams.width = size + PXUtil.dip2px(3f);
        caiLayoutParams.height = (int) (caiLayoutParams.width / 70.0 * 34.0);
        iv_cai.setLayoutParams(caiLayoutParams);

    }


    /**
     * Rebinds this seat to micStatus. The lock or add icon set below is a placeholder; for an
     * occupied seat, setAvatar then loads the user's image into the same ImageView.
     */
    public void setUserData(MicStatus micStatus) {
        // Reset runs first so badges and the ripple from the previous occupant do not carry over;
        // it also reads the old status for its placeholder before nulling it.
        resetViewAndData();
        status = micStatus;

            avatar.setBackgroundResource(R.drawable.shape_oval_bg);


        // micStatus must be non-null here, because isLock and isMuted read its fields directly.
        if (isLock()) {
            avatar.setImageResource(R.mipmap.ic_room_mc_lock);
        } else {
            avatar.setImageResource(R.mipmap.ic_room_game_mc_add);
        }

        // 是否禁言
        if (isMuted()) {
            muted.setVisibility(View.VISIBLE);
            ripper_svga.setVisibility(View.GONE);
        } else {
            muted.setVisibility(View.GONE);
        }
        // 麦位信息
        if (isEmpty()) {
            muted.setVisibility(View.GONE);
            muted.setVisibility(isMuted() ? View.VISIBLE : View.GONE);
            ripper_svga.setVisibility(View.GONE);
            stopAllAnimation(true);
        } else {
            // userId must parse as an int; a non-numeric id throws NumberFormatException out of
            // setUserData.
            setId(Integer.valueOf(micStatus.userId));
            setAvatar(micStatus.thumbIconUrl);
            // While the local mic or speaker is muted, a running ripple is stopped instead of a
            // new one being started.
            if (NewRoomManager.getInstance().isMicMute() || NewRoomManager.getInstance().isSpeakerMute()) {
                if (ripper_svga.isAnimating()) {
                    ripper_svga.setClearsAfterDetached(true);
                    ripper_svga.stopAnimation(true);
                }
            } else {
                playRipperSvaga(micStatus.rippleURL);
            }

            // 房主
            if (status.userId.equals(String.valueOf(NewRoomManager.getInstance().getCurrentRoomInfo().getRoomMaster().getUserId()))) {
                tv_master.setVisibility(VISIBLE);
            } else {
                tv_master.setVisibility(INVISIBLE);
            }
            // 队长
            setCaptain();
            // 游戏状态
            setGameState();
        }
    }

    /**
     * 设置队长状态
     */
    public void setCaptain() {
        // All three conditions are required: the seat's gameStatus is above 0, the room's captain
        // id is above 0, and that id as a decimal string equals the seat's userId. A captain id of
        // 0 therefore never marks any seat.
        if (status.gameStatus > 0 && NewRoomManager.getInstance().getCurrentRoomInfo().getRoomCaptain() > 0 && status.userId.equals(NewRoomManager.getInstance().getCurrentRoomInfo().getRoomCaptain() + "")) {
            iv_captain.setVisibility(VISIBLE);
        } else {
            iv_captain.setVisibility(INVISIBLE);
        }
    }

    /**
     * Maps gameStatus to badges: 0 hides the captain badge, 2 shows ready, 3 and above shows the
     * in-game icon, and 4 and above also shows iv_cai. iv_cai uses cai_state_zh_ic for 5 and
     * cai_state_ca_ic for any other value, so 4 shows in-game plus the ca image. A value of 1
     * shows none of these badges.
     */
    public void setGameState() {
        int gameState = status.gameStatus;
        if (gameState == 0)
            iv_captain.setVisibility(INVISIBLE);
        if (gameState == 2) {
            iv_ready.setVisibility(VISIBLE);
        } else {
            iv_ready.setVisibility(INVISIBLE);
        }
        if (gameState > 2) {
            ic_game_ing.setVisibility(VISIBLE);
        } else {
            ic_game_ing.setVisibility(INVISIBLE);
        }
        if (gameState > 3) {
            iv_cai.setVisibility(VISIBLE);
            ImageLoad.loadImage(getContext(), (gameState == 5) ? R.drawable.cai_state_zh_ic : R.drawable.cai_state_ca_ic, iv_cai);
        } else {
            iv_cai.setVisibility(INVISIBLE);
        }
    }

    /**
     * 判断麦位是否为空
     */
    public boolean isEmpty() {
        // setUserData and the ripple methods use this to choose between the placeholder and the
        // occupant; a userId of "0" counts as no occupant.
        return status == null || TextUtils.isEmpty(status.userId) || status.userId.equals("0");
    }

    public MicStatus getStatus() {
        return status;
    }

    public void setAvatar(String url) {
        // With gameStatus 0 the avatar is drawn grey through a zero-saturation ColorMatrix. Any
        // other state clears a filter left from an earlier binding, because the ImageView is
        // reused across occupants.
        if (status.gameStatus == 0) {
            ColorMatrix cMatrix = new ColorMatrix();
            cMatrix.setSaturation(0); //设置饱和度
            ColorMatrixColorFilter cFilter = new ColorMatrixColorFilter(cMatrix);
            avatar.setColorFilter(cFilter);
        } else {
            if (avatar.getColorFilter() != null) {
                avatar.setColorFilter(null);
            }
        }
        ImageLoad.loadImageCircle(activity, url, avatar, -1);
    }

    public void resetViewAndData() {
        id = -1;
        // The placeholder is chosen from the outgoing status before the next line nulls it, so
        // seat "8" keeps boss_ic; swapping these two lines would always pick ic_room_mc_add.
        avatar.setImageResource(status != null && status.seatId.equals("8") ? R.drawable.boss_ic : R.mipmap.ic_room_mc_add);
        status = null;
        // Badges are hidden with INVISIBLE, which keeps their space; muted, faceSvga and
        // gameResult are not touched here.
        ripper_svga.stopAnimation(true);
        iv_captain.setVisibility(INVISIBLE);
        iv_cai.setVisibility(INVISIBLE);
        iv_ready.setVisibility(INVISIBLE);
        ic_game_ing.setVisibility(INVISIBLE);
        tv_master.setVisibility(INVISIBLE);
    }

    /**
     * Only the value 1 counts as banned; any other isBanMic value is treated as unmuted.
     */
    public boolean isMuted() {
        return 1 == status.isBanMic;
    }

    public boolean isLock() {
        return 1 == status.isLock;
    }

    /**
     * getId and setId override View's methods and use only the id field, so getId on this view
     * returns the seat's user id, or -1, rather than a view id.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the avatar's centre in window coordinates as {x, y}. For example, a location of
     * (100, 200) with a 60 x 60 avatar gives {130, 230}. Before layout, the width and height are
     * 0, so the result is just the corner.
     */
    public Integer[] getAvatarPosition() {
        int[] location = {0, 0};
        avatar.getLocationInWindow(location);
        Integer[] integers = new Integer[2];
        integers[0] = integers[1] = 0;
        integers[X] = location[X] + avatar.getWidth() / 2;
        integers[Y] = location[Y] + avatar.getHeight() / 2;
        return integers;
    }

    /**
     * The Handler is static, so every GameMicView posts to one Handler bound to the looper of the
     * thread that first loaded the class. removeCallbacks(mRunnable) still removes only this
     * instance's runnable.
     */
    static Handler mHandler = new Handler();
    /**
     * Time of the last setVolume call in milliseconds; mRunnable compares against it to detect
     * silence.
     */
    long setValumeTime;

    /**
     * Routes an audio volume report to this seat. A single entry with uid 0 is the local user's
     * volume and applies only if this seat holds UserCache.userId. Otherwise the first entry whose
     * uid matches this seat's userId is applied. A null or empty array hides the ripple. A
     * multi-entry report whose first uid is 0 matches no branch and changes nothing.
     */
    public void showRipper2(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        if (status == null || isEmpty()) {
            ripper_svga.setVisibility(View.GONE);
            return;
        }

        if (speakers != null && speakers.length == 1 && speakers[0].uid == 0) {//说话人是自己
            if (status.userId.equals(String.valueOf(UserCache.userId))) {
                setVolume(speakers[0].volume);
            }
        } else if (speakers != null && speakers.length > 0 && speakers[0].uid != 0) {
            for (int i = 0; i < speakers.length; i++) {
                if (status.userId.equals(String.valueOf(speakers[i].uid))) {
                    setVolume(speakers[i].volume);
                    return;
                }
            }
        } else if (speakers == null || speakers.length == 0) {
            ripper_svga.setVisibility(View.GONE);
        }
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 2000 ms after the last loud report and hides the ripple through setVolume(0) if
            // no setVolume call arrived in the previous 1500 ms.
            if (System.currentTimeMillis() - setValumeTime > 1500) {
                setVolume(0);
            }
        }
    };

    /**
     * A volume above 30 shows the ripple and restarts a 2 s silence check. Loud reports at t=0 and
     * t=1000 leave a single check at t=3000, which hides the ripple unless another call came after
     * t=1500. A volume of 30 or less hides it at once. Every call records setValumeTime first,
     * quiet ones included.
     */
    private void setVolume(int volume) {
        try {
            setValumeTime = System.currentTimeMillis();
            if (volume > 30) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 2000);
                if (!ripper_svga.isAnimating()) {
                    playRipperSvaga(status.rippleURL);
                }
                ripper_svga.setVisibility(View.VISIBLE);
            } else {
                ripper_svga.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When rippleURL is empty or the room's isGame is 1, a bundled asset is decoded:
     * ripper_man.svga when isGame is 0 and ripper_game.svga otherwise. In any other case the
     * animation is decoded from rippleURL. The view changes only inside the completion callbacks.
     * A malformed URL throws into the catch, and then nothing plays.
     */
    private void playRipperSvaga(String rippleURL) {
        try {
            if (TextUtils.isEmpty(rippleURL) || NewRoomManager.getInstance().getCurrentRoomInfo().getIsGame() == 1) {
                parser.decodeFromAssets(NewRoomManager.getInstance().getCurrentRoomInfo().getIsGame() == 0 ? "ripper_man.svga" : "ripper_game.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onError() {

                    }

                    @RequiresApi(api = Build.VERSION_CODES.P)
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        if (ripper_svga != null) {
                            ripper_svga.setVideoItem(videoItem);
                            // stepToFrame(0, true) moves to the first frame and plays from there.
                            ripper_svga.stepToFrame(0, true);
                        }
                    }
                }, null);
            } else {
                parser.decodeFromURL(new URL(rippleURL), new SVGAParser.ParseCompletion() {
                    @RequiresApi(api = Build.VERSION_CODES.P)
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        if (ripper_svga != null) {
                            ripper_svga.setVideoItem(videoItem);
                            ripper_svga.startAnimation();
                        }
                    }

                    @Override
                    public void onError() {

                    }
                }, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays an emoji SVGA chosen from enjoyBeanList by an index derived from faceType. faceType
     * below 13 maps to faceType + 2 (for example 5 gives 7), 21 maps to 1, 22 maps to 2, and any
     * other value maps to 0. If the list is too short for that index, the
     * IndexOutOfBoundsException is caught and nothing plays.
     */
    public void showEnjoy(List<RoomEnjoyBean> enjoyBeanList, SocketRoomEnjoyBean bean) {
        try {
            // Hides any result image still showing from a previous emoji.
            gameResult.setVisibility(GONE);
            int index = 0;
            if (bean.getFaceType() < 13) {
                index = bean.getFaceType() + 2;
            } else if (bean.getFaceType() == 21) {
                index = 1;
            } else if (bean.getFaceType() == 22) {
                index = 2;
            }
            final int finalIndex = index;
            try {
                parser.decodeFromAssets(enjoyBeanList.get(index).getEnjoy() + ".svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onError() {
                        Logger.d("enjoy==>error");
                    }

                    @RequiresApi(api = Build.VERSION_CODES.P)
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        if (faceSvga != null) {
                            faceSvga.setVisibility(VISIBLE);
                            faceSvga.setVideoItem(videoItem);
                            faceSvga.stepToFrame(0, true);
                            faceSvga.setCallback(new SVGACallback() {
                                @Override
                                public void onFinished() {
                                    try {
                                        faceSvga.setVisibility(GONE);
                                        faceSvga.stopAnimation(true);
                                        // Only indexes 1 and 2 show a result image after the
                                        // animation: faceType 21 or 22, or -1 and 0 through the +2
                                        // rule. The image is hidden again 2000 ms later on the
                                        // main looper.
                                        if (finalIndex > 0 && finalIndex < 3) {
                                            gameResult.setVisibility(VISIBLE);
                                            Logger.d("game==>onFinished" + status.seatId + "结果显示" + bean.getFaceType() + "," + bean.getResultIndex() );
                                            ImageLoad.loadImage(getContext(), RoomFaceManager.getGameResultResourceId(bean.getFaceType(), bean.getResultIndex()), gameResult);
                                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    gameResult.setVisibility(GONE);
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
                    }
                }, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the ripple if it is running and the emoji animation if faceSvga is visible; gameResult
     * and the badges are left as they are.
     */
    public void stopAllAnimation(boolean isRemove) {
        Logger.d("micView==stopAllAnimation==>" + isRemove);
        if (ripper_svga != null && ripper_svga.isAnimating()) {
            ripper_svga.setClearsAfterDetached(true);
            ripper_svga.stopAnimation(true);
        }
        if (faceSvga != null) {
            if (faceSvga.getVisibility() == VISIBLE) {
                faceSvga.stopAnimation(true);
            }
        }
    }

    /**
     * Restarts the ripple for an occupied seat from its stored rippleURL; an empty seat returns
     * without decoding anything.
     */
    public void startAnimation() {
        if (ripper_svga != null) {
            if (isEmpty()) {
                return;
            }
            playRipperSvaga(status.rippleURL);
        }
    }
}
