package tech.renlefen.mgp.hello.resample;

/**
 * Stand-in for the mini-game SDK sample's (tech.renlefen.mgp) sample formats, numbered as FFmpeg
 * numbers them (the app passes ordinal()): U8 = 0, S16 = 1.
 */
public enum AVSampleFormat {
    AV_SAMPLE_FMT_U8,
    AV_SAMPLE_FMT_S16
}
