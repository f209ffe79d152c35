/*
 * Empty event type with no fields; an instance carries no data apart from its class.
 */
package com.ralrorex.dingding.activity;

public class ChatInEvent {
}
