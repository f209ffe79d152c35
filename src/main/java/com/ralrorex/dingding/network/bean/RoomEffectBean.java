package com.ralrorex.dingding.network.bean;

/**
 * A room effect: name, image and effect file.
 */
public class RoomEffectBean {
    private String effect;

    public void setEffect(String effect) {
        this.effect = effect;
    }
}
