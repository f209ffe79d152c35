/*
 * Carries a pull stream URL together with a command string, both set at construction.
 */
package com.ralrorex.dingding.event;

/*
    七牛拉流地址获取
 */
public class QiNiuPullEvent {
    public String pullUrl;
    public String command;

    public QiNiuPullEvent(String pullUrl, String command) {
        this.pullUrl = pullUrl;
        this.command = command;
    }
}
