/*
 * Write-only login request body that holds the unionId together with the same device number,
 * device type and location fields as VerifyCodeLoginWriteBean. Because it is Serializable, a
 * filled instance can be carried to another screen in an Intent and sent from there.
 */
package com.ralrorex.dingding.network.bean;

import java.io.Serializable;

/**
 * Request body of WeChat login; passed on to phone binding.
 */
public class WeChatLoginWriteBean implements Serializable {
    private String deviceNumber;
    private double latitude;
    private int loginDevice;
    private double longitude;
    private String unionId;

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLoginDevice(int loginDevice) {
        this.loginDevice = loginDevice;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
