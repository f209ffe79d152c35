/*
 * Voice clip reference; the constructor unboxes duration, so passing null throws
 * NullPointerException.
 */
package com.ralrorex.dingding.model.bean.user;

public class HeartVoice {
    public String  fileUrl;
    public int  duration;

    public HeartVoice(String  fileUrl, Integer duration) {
        this.fileUrl = fileUrl;
        this.duration = duration;
    }
}
