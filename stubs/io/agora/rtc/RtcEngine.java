package io.agora.rtc;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;

/**
 * Stand-in for the Agora voice engine (io.agora.rtc.RtcEngine); see IRtcEngineEventHandler for why
 * io.agora.rtc is a stand-in. The engine is a device (microphone, speaker) and a remote service;
 * neither is here. It keeps the channel, role, mute, volume and music state the app sets, answers
 * with Agora's return codes (0, or a negative error), and reports through the app's handler what
 * the engine itself would report: joining, a role change, the music state. No audio is captured or
 * played and nobody else is in the channel, so no remote-user or speaker-volume events come.
 */
public class RtcEngine {
    private static RtcEngine sInstance;

    private final IRtcEngineEventHandler mHandler;
    private String mChannel;
    private int mClientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean mLocalAudioMuted;
    private boolean mAllRemoteAudioMuted;
    private boolean mSpeakerphone;
    private int mRecordingVolume = 100;
    private int mMixingPlayoutVolume = 100;
    private int mMixingPublishVolume = 100;
    private String mMixingPath;
    private int mMixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
    private long mMixingPlayedMs;
    private long mMixingResumedAt;
    private final EffectManager mEffectManager = new EffectManager();

    private RtcEngine(IRtcEngineEventHandler handler) {
        mHandler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (sInstance == null) {
            sInstance = new RtcEngine(handler);
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        sInstance = null;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    /**
     * Nobody is heard here (no microphone, no other users), so there are no volumes to report.
     */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (TextUtils.isEmpty(channelName)) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        if (mChannel != null) {
            return -Constants.ERR_JOIN_CHANNEL_REJECTED;
        }
        mChannel = channelName;
        // The handler runs on the caller's thread before joinChannel returns, and a uid of 0 is
        // reported as 0; the library calls back later from its own thread, with a uid it assigns
        // when 0 is passed.
        mHandler.onJoinChannelSuccess(mChannel, optionalUid, 0);
        return 0;
    }

    public int leaveChannel() {
        if (mChannel != null) {
            stopAudioMixing();
        }
        // The library then reports onLeaveChannel; no leave event is sent here.
        mChannel = null;
        return 0;
    }

    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        int oldRole = mClientRole;
        mClientRole = role;
        if (mChannel != null && oldRole != role) {
            mHandler.onClientRoleChanged(oldRole, role);
        }
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        mLocalAudioMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        mAllRemoteAudioMuted = muted;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        mSpeakerphone = enabled;
        return 0;
    }

    /**
     * @param volume 0..400, 100 is the microphone's own level
     */
    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        mRecordingVolume = volume;
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        int result = adjustAudioMixingPlayoutVolume(volume);
        return result == 0 ? adjustAudioMixingPublishVolume(volume) : result;
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        mMixingPlayoutVolume = volume;
        return 0;
    }

    public int adjustAudioMixingPublishVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        mMixingPublishVolume = volume;
        return 0;
    }

    /**
     * A local file must exist; a URL is taken as it is (nothing is fetched or decoded here).
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        mMixingPlayedMs = 0;
        if (TextUtils.isEmpty(filePath) || (!filePath.contains("://") && !new File(filePath).exists())) {
            mMixingPath = null;
            setMixingState(Constants.AUDIO_MIXING_STATE_FAILED, Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN);
            return 0;
        }
        mMixingPath = filePath;
        mMixingResumedAt = SystemClock.elapsedRealtime();
        // The playing and failed states reach the handler before this call returns, and the music
        // never ends on its own, so the stopped event the library sends when all loops finish
        // never comes.
        setMixingState(Constants.AUDIO_MIXING_STATE_PLAYING, 0);
        return 0;
    }

    public int pauseAudioMixing() {
        if (mMixingState != Constants.AUDIO_MIXING_STATE_PLAYING) {
            return -Constants.ERR_NOT_READY;
        }
        mMixingPlayedMs += SystemClock.elapsedRealtime() - mMixingResumedAt;
        setMixingState(Constants.AUDIO_MIXING_STATE_PAUSED, 0);
        return 0;
    }

    public int resumeAudioMixing() {
        if (mMixingState != Constants.AUDIO_MIXING_STATE_PAUSED) {
            return -Constants.ERR_NOT_READY;
        }
        mMixingResumedAt = SystemClock.elapsedRealtime();
        setMixingState(Constants.AUDIO_MIXING_STATE_PLAYING, 0);
        return 0;
    }

    public int stopAudioMixing() {
        if (mMixingPath != null) {
            mMixingPath = null;
            mMixingPlayedMs = 0;
            setMixingState(Constants.AUDIO_MIXING_STATE_STOPPED, 0);
        }
        return 0;
    }

    /**
     * No file is decoded here, so the length is not known: 0.
     */
    public int getAudioMixingDuration() {
        return 0;
    }

    /**
     * Milliseconds the music has been playing, pauses left out.
     */
    public int getAudioMixingCurrentPosition() {
        long played = mMixingPlayedMs;
        if (mMixingState == Constants.AUDIO_MIXING_STATE_PLAYING) {
            played += SystemClock.elapsedRealtime() - mMixingResumedAt;
        }
        return (int) played;
    }

    private void setMixingState(int state, int reason) {
        mMixingState = state;
        mHandler.onAudioMixingStateChanged(state, reason);
    }

    public IAudioEffectManager getAudioEffectManager() {
        return mEffectManager;
    }

    /**
     * Keeps the effects volume; an effect has nothing to play it on, so it is over as it starts.
     */
    private static class EffectManager implements IAudioEffectManager {
        private double mEffectsVolume = 100;

        @Override
        public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
            return TextUtils.isEmpty(filePath) ? -Constants.ERR_INVALID_ARGUMENT : 0;
        }

        @Override
        public double getEffectsVolume() {
            return mEffectsVolume;
        }

        @Override
        public int setEffectsVolume(double volume) {
            if (volume < 0 || volume > 100) {
                return -Constants.ERR_INVALID_ARGUMENT;
            }
            mEffectsVolume = volume;
            return 0;
        }
    }
}
