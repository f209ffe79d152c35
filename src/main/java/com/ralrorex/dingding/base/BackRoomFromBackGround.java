package com.ralrorex.dingding.base;

/**
 * EventBus event: the app came back from the background, so an open room refreshes its info.
 */
public class BackRoomFromBackGround {
}
