/*
 * Carries playback progress and total length, both in long values. The constructor takes the
 * current position first and the total duration second.
 */
package com.ralrorex.dingding.event;

public class UpdateProgresRadioEvent {

    public long duration;//总长度

    public long currentTrackPlayedDuration;//当前进度

    public UpdateProgresRadioEvent(long currentTrackPlayedDuration, long duration) {
        this.duration = duration;
        this.currentTrackPlayedDuration = currentTrackPlayedDuration;
    }
}
