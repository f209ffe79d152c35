package io.agora.rtc;

/**
 * Stand-in for the Agora voice SDK's raw audio frame (io.agora.rtc.AudioFrame, SDK 3.5+). The app
 * only names the type in its (unregistered) IAudioFrameObserver; no frames are made here.
 */
public class AudioFrame {
}
