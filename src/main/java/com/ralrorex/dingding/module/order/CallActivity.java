/*
 * Runs one voice call screen and the call state that outlives it. The intent's action, userId and
 * room id choose which buttons show. Accept and hang up send a state to the other side through
 * ChatRoomManager.callState, and CallState events coming back through EventBus either turn the
 * screen into a call going on (mic, speaker, ticker) or end it. Joining goes from the presenter's
 * token to joinChannel on NewRoomManager. The room id, the other user, the ring player, the ticker
 * and the screen showing are all static, so CallAudioService and other screens share one call.
 * leavelChannel tears the call down, and every end path sets phoneRoomId to 0 after it.
 */
package com.ralrorex.dingding.module.order;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.jaeger.library.StatusBarUtil;
import com.module.tools.util.ToastUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.event.CallEnd;
import com.ralrorex.dingding.event.CallFinishCallActivity;
import com.ralrorex.dingding.event.CallState;
import com.ralrorex.dingding.glide.ImageLoad;
import com.ralrorex.dingding.module.order.presenter.CallPresenter;
import com.ralrorex.dingding.module.order.view.IViewCall;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.network.bean.StrangerBean;
import com.ralrorex.dingding.service.CallAudioService;
import com.ralrorex.dingding.tool.room.ChatRoomManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

/**
 * 语音通话. action 1 calls userId (the server hands out the call room, the other side is rung),
 * 2 is a call coming in (answer or refuse), 3 a call going on (back from the floating bar). The
 * call is a voice channel of the room engine named after the call room. Leaving the screen during a
 * call keeps it going under the floating bar (CallAudioService).
 * <p>
 * Call states sent to the other side (30000/1): 1 answered, 2 refused or cancelled before it was
 * answered, 4 hung up during the call.
 */
public class CallActivity extends BaseNewActivity<CallPresenter> implements IViewCall {
    /**
     * These values go out through ChatRoomManager.callState and are compared with
     * CallState.result. hangUp sends STATE_HANG_UP only when mAction is 3, and STATE_REFUSE
     * otherwise.
     */
    public static final int STATE_ANSWER = 1, STATE_REFUSE = 2, STATE_HANG_UP = 4;

    /**
     * The other side of the call going on, and its call room (0: no call).
     */
    public static int userId;
    /**
     * Static, so a reopened screen and the floating bar find the same call. In this class
     * doSetContentView and setPhoneId set it, and hangUp, callState and CallFail set it back to 0.
     */
    public static long phoneRoomId;
    /**
     * Seconds since the call was answered.
     */
    private static int sCallSeconds;
    /**
     * Bound to the main looper, so the ticker runs on the UI thread and may update the views of
     * the screen showing.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null from startTimerTask until leavelChannel removes it. startTimerTask returns early
     * while it is set.
     */
    private static Runnable sTimerTask;
    /**
     * The looping ringtone. stopPlayRecorder stops, releases and nulls it, so playMedia always
     * builds a fresh player.
     */
    private static MediaPlayer sRingPlayer;
    /**
     * The instance on screen, which the ticker redraws. While it is null, ticks only count and
     * nothing is drawn.
     */
    private static CallActivity sShowing;
    ImageView ivHead;
    TextView tvName;
    TextView tvState;
    ImageView ivMic;
    ImageView ivSpeaker;
    ImageView ivAccept;

    /**
     * 1 is calling out, 2 is ringing in, 3 is a call going on, and -1 means the extra was missing.
     * Answering moves it to 3, in callState or in joinChannel.
     */
    private int mAction;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_call);
        ivHead = find_view(R.id.iv_head);
        tvName = find_view(R.id.tv_name);
        tvState = find_view(R.id.tv_state);
        ivMic = find_view(R.id.iv_mic);
        ivSpeaker = find_view(R.id.iv_speaker);
        ivAccept = find_view(R.id.iv_accept);
        // All five buttons share onClick, which switches on the view id.
        for (int id : new int[]{R.id.iv_phone, R.id.iv_accept, R.id.iv_mic, R.id.iv_speaker, R.id.iv_suo}) {
            find_view(id).setOnClickListener(this::onClick);
        }
        mAction = getIntent().getIntExtra("action", -1);
        // Static, so this sets the other side for every screen and for the floating bar. It is -1
        // when the extra is missing.
        userId = getIntent().getIntExtra("userId", -1);
        long roomId = getIntent().getLongExtra("phoneRoomId", 0);
        // A missing or 0 extra keeps the room id already held, so a screen opened without it still
        // finds the call.
        if (roomId > 0) phoneRoomId = roomId;
    }

    @Override
    public void doInitViews() {
        // Set before the next tick, so that tick redraws this screen.
        sShowing = this;
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Accept shows only for a call coming in; mic and speaker show only once a call is going
        // on.
        ivAccept.setVisibility(mAction == 2 ? View.VISIBLE : View.GONE);
        ivMic.setVisibility(mAction == 3 ? View.VISIBLE : View.GONE);
        ivSpeaker.setVisibility(mAction == 3 ? View.VISIBLE : View.GONE);
        if (mAction == 1) {
            tvState.setText(getString(R.string.call_waiting));
        } else if (mAction == 2) {
            tvState.setText(getString(R.string.call_incoming));
            // Rings only for a call coming in. Because mAction is 2 here, the token request at the
            // end of playMedia is skipped.
            playMedia();
        } else {
            // Any action other than 1 or 2 shows the running time at once; for example, 75 seconds
            // held shows 01:15.
            showTime();
        }
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new CallPresenter(this, this));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_phone:
                hangUp();
                break;
            case R.id.iv_accept:
                // Stops the ring and tells the caller the call is answered, then asks for the room
                // token. When the token arrives, joinChannel turns the screen into a call going
                // on.
                stopPlayRecorder();
                ChatRoomManager.callState(userId, STATE_ANSWER, phoneRoomId);
                getPresenter().createToken(phoneRoomId);
                break;
            case R.id.iv_mic:
                // The selected state is the mute flag: selected means muted.
                ivMic.setSelected(!ivMic.isSelected());
                micMute(ivMic.isSelected());
                break;
            case R.id.iv_speaker:
                // Selected means the speakerphone is on.
                ivSpeaker.setSelected(!ivSpeaker.isSelected());
                setEnableSpeakerphone(ivSpeaker.isSelected());
                break;
            case R.id.iv_suo:
                // The lock button leaves the screen the way back does, so the same floating-bar
                // rule applies.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Back keeps a call going (or ringing) under the floating bar, or hangs it up when the bar
     * cannot be shown.
     */
    @Override
    public void onBackPressed() {
        // From Android 6 on, the bar needs overlay permission; older systems have no runtime
        // check. With no call (room 0), back only closes the screen.
        if (phoneRoomId > 0 && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this))) {
            Intent i = new Intent(this, CallAudioService.class);
            i.putExtra("userId", userId);
            i.putExtra("phoneRoomId", phoneRoomId);
            i.putExtra("action", mAction);
            // Kept in step with mAction here and again when the call is answered, in callState and
            // joinChannel.
            CallAudioService.action = mAction;
            startService(i);
        } else if (phoneRoomId > 0) {
            // Without the bar the call cannot go on in the background, so it is hung up. hangUp
            // already finishes the screen, hence the return before super.
            hangUp();
            return;
        }
        super.onBackPressed();
    }

    private void hangUp() {
        if (phoneRoomId > 0) {
            // Before the call is answered, both the caller cancelling and the callee refusing send
            // STATE_REFUSE.
            ChatRoomManager.callState(userId, mAction == 3 ? STATE_HANG_UP : STATE_REFUSE, phoneRoomId);
        }
        // This screen's own callEnd subscriber receives CallEnd as well as any other subscriber.
        EventBus.getDefault().post(new CallEnd());
        // Must run before phoneRoomId is cleared, because it leaves the channel only for a
        // positive room id.
        leavelChannel();
        phoneRoomId = 0;
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callState(CallState state) {
        // Ignores events for any other call room, so a late state from an ended call cannot close
        // a new one.
        if (state.phoneRoomId != phoneRoomId) return;
        // The other side answered: the screen becomes a call going on and starts counting.
        if (state.result == STATE_ANSWER) {
            stopPlayRecorder();
            mAction = 3;
            CallAudioService.action = 3;
            ivMic.setVisibility(View.VISIBLE);
            ivSpeaker.setVisibility(View.VISIBLE);
            startTimerTask();
        } else if (state.result == STATE_REFUSE || state.result == STATE_HANG_UP) {
            // The other side refused, cancelled or hung up. As in hangUp, the channel is left
            // before phoneRoomId is cleared.
            ToastUtil.show(getString(R.string.call_end));
            EventBus.getDefault().post(new CallFinishCallActivity());
            leavelChannel();
            phoneRoomId = 0;
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEnd(CallEnd callEnd) {
        // Closes this screen whenever a call end is posted; isFinishing skips a screen that is
        // already closing.
        if (!isFinishing()) finish();
    }

    @Override
    public void refreshUserData(StrangerBean strangerBean) {
        // A null bean leaves the name and head as they were.
        if (strangerBean == null) return;
        tvName.setText(strangerBean.getNickName());
        ImageLoad.loadImageCircle(this, strangerBean.getThumbIconUrl(), ivHead);
    }

    /**
     * The call room's token arrived: join its voice channel.
     */
    @Override
    public void joinChannel(String token) {
        // The channel name is the room id as a string, and the local user is UserCache.userId.
        // leavelChannel undoes setLive(true).
        NewRoomManager.getInstance().joinChannel(token, String.valueOf(phoneRoomId), UserCache.userId);
        NewRoomManager.getInstance().setLive(true);
        if (mAction == 2) {
            // An answered call starts counting at once; a call made waits for the answer.
            mAction = 3;
            CallAudioService.action = 3;
            ivAccept.setVisibility(View.GONE);
            ivMic.setVisibility(View.VISIBLE);
            ivSpeaker.setVisibility(View.VISIBLE);
            startTimerTask();
        }
    }

    /**
     * Rings until the call is answered, refused or hung up.
     */
    @Override
    public void playMedia() {
        // While a ring is playing this returns at once, which also skips the token step below.
        if (getIsPlaying()) return;
        try {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            // MediaPlayer.create returns null when the ringtone can't be opened; then nothing
            // rings, but the method goes on.
            sRingPlayer = MediaPlayer.create(this, uri);
            if (sRingPlayer != null) {
                sRingPlayer.setLooping(true);
                sRingPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The caller joins the call room at once and waits there for the answer.
        if (mAction == 1 && phoneRoomId > 0) getPresenter().createToken(phoneRoomId);
    }

    @Override
    public boolean getIsPlaying() {
        // isPlaying throws IllegalStateException in some player states, and that case counts as
        // not playing.
        try {
            return sRingPlayer != null && sRingPlayer.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void CallFail() {
        // Stops the ring, forgets the room and closes the screen. No state goes to the other side
        // and no channel is left.
        stopPlayRecorder();
        phoneRoomId = 0;
        finish();
    }

    @Override
    public void setPhoneId(long phoneId) {
        // The room the presenter got for this call. It must be positive before playMedia asks for
        // a token on a call made.
        phoneRoomId = phoneId;
    }

    private void showTime() {
        if (tvState == null) return;
        // Prints minutes, then seconds, two digits each: 125 seconds gives 02:05, and 3600 gives
        // 60:00.
        tvState.setText(String.format(Locale.CHINA, "%02d:%02d", sCallSeconds / 60, sCallSeconds % 60));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static pointer only while it still points to this screen, so a newer screen
        // keeps being redrawn.
        if (sShowing == this) sShowing = null;
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    // ---- the call going on, shared with the floating bar and the chat screens

    public static void leavelChannel() {
        // Static, so the floating bar and the chat screens can end the call without a screen. It
        // leaves the channel only for a positive room id and does not reset phoneRoomId; callers
        // do that afterwards.
        stopPlayRecorder();
        if (sTimerTask != null) {
            sHandler.removeCallbacks(sTimerTask);
            sTimerTask = null;
        }
        sCallSeconds = 0;
        if (phoneRoomId > 0) NewRoomManager.getInstance().leaveChannel(String.valueOf(phoneRoomId));
        NewRoomManager.getInstance().setLive(false);
    }

    public static void micMute(boolean mute) {
        // Passes straight through to the room engine, which holds the state; this class keeps none
        // of it.
        NewRoomManager.getInstance().micMute(mute);
    }

    public static void setEnableSpeakerphone(boolean enable) {
        NewRoomManager.getInstance().rtcEngine().setEnableSpeakerphone(enable);
    }

    /**
     * Counts the call's seconds, shown by the call screen while it is open.
     */
    public static void startTimerTask() {
        // The answer can arrive through both callState and joinChannel. This guard keeps a single
        // ticker and stops the count from restarting.
        if (sTimerTask != null) return;
        sCallSeconds = 0;
        sTimerTask = new Runnable() {
            @Override
            public void run() {
                // Re-posts itself every second until leavelChannel removes it. The first tick
                // fires one second after the start.
                sCallSeconds++;
                if (sShowing != null) sShowing.showTime();
                sHandler.postDelayed(this, 1000);
            }
        };
        sHandler.postDelayed(sTimerTask, 1000);
        // Shows 00:00 at once instead of waiting for the first tick.
        if (sShowing != null) sShowing.showTime();
    }

    public static void stopPlayRecorder() {
        // stop and release may throw in some states. The reference is nulled either way, so the
        // next playMedia starts fresh.
        if (sRingPlayer != null) {
            try {
                sRingPlayer.stop();
                sRingPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            sRingPlayer = null;
        }
    }
}
