/*
 * Holds one public jump URL string, set by its constructor.
 */
package com.ralrorex.dingding.service;

public class JumpEvent {
    public String jumpUrl;

    public JumpEvent(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
