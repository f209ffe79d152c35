package com.ralrorex.dingding.event;

/**
 * 音效播放完毕
 */
public class EffectsEvent {
}
