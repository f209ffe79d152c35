package com.ralrorex.dingding.tool.room;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * 声网事件监听
 */
public interface AGEventHandler {

    /**
     * 加入频道成功
     * @param channel 频道Id
     * @param uid  用户id
     * @param elapsed 收到回调时到调用加入频道的时间，单位为毫秒
     */
    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    /**
     * 观众加入房间
     * @param uid 用户id
     * @param elapsed 收到回调时到调用加入频道的时间，单位为毫秒
     */
    void onUserJoined(int uid, int elapsed);

    /**
     * 混音播放变化回调
     * @param state 混音状态
     * @param errorCode 播放结束或失败的错误码
     *
     */
    void onAudioMixingStateChanged(int state, int errorCode);

    /**
     * 用户麦克风回调
     * @param uid 用户id
     * @param mute  该用户是否禁麦，true为该用户禁麦，false为没有禁
     */
    void onUserMuteAudio(final int uid, final boolean mute);

    /**
     * 某用户离线回调
     * @param uid 离线用户Id
     * @param reason 离线的原因。用户主动离开或权限改变时退出频道。
     */
    void onUserOffline(int uid, int reason);

    /**
     * 回调正在说话的用户的音量
     * @param speakers 音量数组
     * @param totalVolume 混音后的总音量
     */
    void onAudioVolumeIndication(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers, final int totalVolume);
}
