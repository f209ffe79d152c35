/*
 * Mutable holder with an int image value and a String name and effect, each set and read through
 * plain accessors with no checks.
 */
package com.ralrorex.dingding.network.bean;

/**
 * A room effect: name, image and effect file.
 */
public class RoomEffectBean {
    private int image;
    private String name;
    private String effect;

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getEffect() {
        return effect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
