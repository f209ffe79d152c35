/*
 * Single barrage message with icon URL, text and type, settable in one constructor call.
 */
package com.ralrorex.dingding.model.bean.dynamic;

public class BarrageList {
    public String thumbIconURL;
    public String message;
    public int type;

    public BarrageList(String thumbIconURL, String message, int type) {
        this.thumbIconURL = thumbIconURL;
        this.message = message;
        this.type = type;
    }
}
