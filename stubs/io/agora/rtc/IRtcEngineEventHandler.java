package io.agora.rtc;

/**
 * Stand-in for the Agora voice SDK's event handler (io.agora.rtc.IRtcEngineEventHandler). The
 * served io.agora.rtc:full-sdk 3.4.0 lacks AudioFrame and audio.AudioParams, which the app uses,
 * and its native libraries do not load off a device, so all of io.agora.rtc is a stand-in. The
 * app's handler overrides the callbacks it wants; the stand-in RtcEngine calls them.
 */
public abstract class IRtcEngineEventHandler {

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onAudioMixingStateChanged(int state, int reason) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }
}
