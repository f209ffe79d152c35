/*
 * Holds no data; the type of the event alone is the message.
 */
package com.ralrorex.dingding.event;

public class DismissActiveService {
}
