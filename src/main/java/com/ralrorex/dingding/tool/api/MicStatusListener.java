/*
 * Callbacks for mic slots: send slot state to the server, redraw one slot, set local connection
 * and lock flags, refresh bottom tools.
 */
package com.ralrorex.dingding.tool.api;

import com.ralrorex.dingding.model.bean.room.SerMicIndexInfo;
import com.ralrorex.dingding.module.room.MicIndexInfo;

/**
 * 更新麦位状态接口
 */
public interface MicStatusListener {

    void sendMicToServer(SerMicIndexInfo serMicIndexInfo);

    void updateMicView(MicIndexInfo mic);

    void updateLocalMicStatus(boolean isConnection,boolean isLock);

    void updateBottomTools();
}
