package io.agora.rtc;

/**
 * Stand-in for the Agora voice SDK's sound-effect player (io.agora.rtc.IAudioEffectManager); see
 * IRtcEngineEventHandler for why io.agora.rtc is a stand-in.
 */
public interface IAudioEffectManager {
    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish);

    double getEffectsVolume();

    int setEffectsVolume(double volume);
}
