package io.agora.rtc;

import io.agora.rtc.audio.AudioParams;

/**
 * Stand-in for the Agora voice SDK's raw audio observer (io.agora.rtc.IAudioFrameObserver, in the
 * AudioFrame form of SDK 3.5+); see IRtcEngineEventHandler for why io.agora.rtc is a stand-in.
 */
public interface IAudioFrameObserver {
    boolean onRecordFrame(AudioFrame audioFrame);

    boolean onPlaybackFrame(AudioFrame audioFrame);

    boolean onPlaybackFrameBeforeMixing(AudioFrame audioFrame, int uid);

    boolean onPlaybackFrameBeforeMixingEx(AudioFrame audioFrame, int uid, String channelId);

    boolean onMixedFrame(AudioFrame audioFrame);

    boolean isMultipleChannelFrameWanted();

    int getObservedAudioFramePosition();

    AudioParams getPlaybackAudioParams();

    AudioParams getRecordAudioParams();

    AudioParams getMixedAudioParams();
}
