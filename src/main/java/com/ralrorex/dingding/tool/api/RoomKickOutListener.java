package com.ralrorex.dingding.tool.api;

import android.os.Bundle;

/**
 * 踢出房间用户广播
 */
public interface RoomKickOutListener {

    /**
     * 收到踢出房间用户的广播后执行的操作
     * @param intent intent
     */
    void onMemberKickOut(Bundle intent);
}
