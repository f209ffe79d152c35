package io.agora.rtc.audio;

/**
 * Stand-in for the Agora voice SDK's audio format (io.agora.rtc.audio.AudioParams, SDK 3.5+). The
 * app only names the type in its (unregistered) IAudioFrameObserver.
 */
public class AudioParams {
}
