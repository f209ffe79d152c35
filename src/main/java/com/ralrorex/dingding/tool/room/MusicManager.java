/*
 * Wraps the room's RTC engine audio-mixing calls for background music and keeps a three-value play
 * state so each control only acts from a fitting state: pause needs playing, resume needs paused,
 * stop needs anything but init. One lazily created instance holds volume, state and the sound flag
 * for all callers. The playlist is stored as JSON under the key "music" in shared preferences and
 * read back on demand.
 */
package com.ralrorex.dingding.tool.room;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.music.Music;
import com.ralrorex.dingding.model.bean.music.MusicList;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Music工具类
 */
public class MusicManager {
    public static final int STATUS_INIT = 0;
    public static final int STATUS_PLAYING = 1;
    public static final int STATUS_PAUSE = 2;
    /**
     * Created on the first getInstance call and reused after.
     */
    private static MusicManager instance;
    /**
     * Last volume passed to adjustAudioMixingVolume, starting at 50; kept even while not playing.
     */
    public int volume = 50;
    public int current;
    private int status = STATUS_INIT;
    public String audioPath;
    private boolean isPLaySound; //表情播放音乐是否开始

    public static MusicManager getInstance() {
        if (instance == null) {
            instance = new MusicManager();
        }
        return instance;
    }

    public List<Music> getMusicList(){
        List<Music> list = new ArrayList<>();
        String list1 = SharedPreferenceUtil.getString("music");
        // Only a non-empty stored string is parsed, and its data list is returned as is; with
        // nothing stored a new empty list comes back.
        if(!TextUtils.isEmpty(list1)){
            MusicList musicList = JsonUtil.getBean(list1, MusicList.class);
            return musicList.data;
        }

        return list;
    }

    public void saveMusicList(List<Music> list){
        // A null list is ignored, leaving the stored one in place.
        if(list == null){
            return;
        }
        MusicList musicList = new MusicList();
        musicList.data = list;
        SharedPreferenceUtil.saveString("music",JsonUtil.getJson(musicList));
    }

    public boolean isInit() {
        return status == STATUS_INIT;
    }

    public boolean isPlaying() {
        return status == STATUS_PLAYING;
    }

    public boolean isPaused() {
        return status == STATUS_PAUSE;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    // 背景音乐控制
    public void startAudioMixing(String audioPath) {
        // Runs from any state and always marks the state as playing.
        NewRoomManager.getInstance().rtcEngine().startAudioMixing(audioPath, false, false, 1);
        status = STATUS_PLAYING;
        //设置背景音乐的音量
        NewRoomManager.getInstance().setPlayoutVolum(NewRoomManager.getInstance().audioMixingPlayoutVolume);
    }

    public void pauseAudioMixing() {
        if (isPlaying()) {
            NewRoomManager.getInstance().rtcEngine().pauseAudioMixing();
            status = STATUS_PAUSE;
        }
    }

    // 继续播放
    public void resumeAudioMixing() {
        if (isPaused()) {
            NewRoomManager.getInstance().rtcEngine().resumeAudioMixing();
            status = STATUS_PLAYING;
        }
    }

    public void stopAudioMixing() {
        if (!isInit()) {
            NewRoomManager.getInstance().rtcEngine().stopAudioMixing();
            status = STATUS_INIT;
        }
    }

    // 背景音乐控制
    public void adjustAudioMixingVolume(int progress) {
        this.volume = progress;
        // The engine is only told while playing; otherwise the value is just stored here.
        if (isPlaying()) {
            NewRoomManager.getInstance().rtcEngine().adjustAudioMixingVolume(progress);
        }
    }

    //获取背景音乐总时长
    public int getAudioMixingDuration(){
        return NewRoomManager.getInstance().rtcEngine().getAudioMixingDuration();
    }

    //获取背景音乐当前进度
    public int getAudioMixingCurrentPosition(){
        return NewRoomManager.getInstance().rtcEngine().getAudioMixingCurrentPosition();
    }

    //获取背景音乐剩余时长
    public int getFinishDuration(){
        // Example: duration 200000 and position 50000 leave 150000, in the engine's units.
        return getAudioMixingDuration() - getAudioMixingCurrentPosition();
    }

    public void setSoundPlayStatue(boolean isPLaySound){this.isPLaySound = isPLaySound;}

    public boolean isPLaySound(){return isPLaySound;}
}
