/*
 * Holds no fields; receiving an instance of this type is the whole signal.
 */
package com.ralrorex.dingding.event;

public class AttentionRoomEvent {

}
