/*
 * Callbacks for room chat: append a message now or after a delay, take gift messages, refresh one
 * list item, update online count.
 */
package com.ralrorex.dingding.tool.api;

/**
 * 房间消息监听
 */
public interface RoomMessageListener {
    /**
     * 收到新消息执行的操作
     * @param  msg 消息内容
     *
     */
    void onMessageAdd( String msg);
    void onReceivePresentMessage( String msg);

    void onMessageAddWithDelay( String msg,long delay);

    void onMessageRefreshItem(int itemPosition, Object datas);
    void setOnlineCount( boolean isUserFirstEnter);
}
