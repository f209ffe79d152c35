/*
 * Carries one sound-effect request: an id, a file path, a loop count and a publish flag, all set
 * by its only constructor.
 */
package com.ralrorex.dingding.event;

//音效管理
public class AudioEffectEvent {
    public int soundId;//id
    public String filePath;//文件路径
    public int cycles = 0;//循环
    public boolean publish;

    public AudioEffectEvent(int soundId, String filePath, int cycles, boolean publish) {
        this.soundId = soundId;
        this.filePath = filePath;
        this.cycles = cycles;
        this.publish = publish;
    }
}
