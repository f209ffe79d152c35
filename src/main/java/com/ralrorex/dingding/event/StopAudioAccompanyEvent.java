package com.ralrorex.dingding.event;

/*
    停止播放伴奏
 */
public class StopAudioAccompanyEvent {
}
