/*
 * Empty class; an instance carries no data, so only its type tells it apart.
 */
package com.ralrorex.dingding.model.bean.room;

public class VipGlobalNextEvent {
}
