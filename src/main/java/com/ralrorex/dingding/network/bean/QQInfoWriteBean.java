/*
 * Setter-only request body with the QQ openId, device data and coordinates; nothing reads the
 * fields back, so only serialization of the object uses them.
 */
package com.ralrorex.dingding.network.bean;

import java.io.Serializable;

/**
 * Request body of QQ login; passed on to phone binding.
 */
public class QQInfoWriteBean implements Serializable {
    private String deviceNumber;
    /**
     * Coordinates are doubles here, whereas RegisterInfoWriteBean carries them as Strings.
     */
    private double latitude;
    private long loginDevice;
    private double longitude;
    private String openId;

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLoginDevice(long loginDevice) {
        this.loginDevice = loginDevice;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
