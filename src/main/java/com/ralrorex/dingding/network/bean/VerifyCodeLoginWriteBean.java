/*
 * Write-only login request body: the phone number, a code and a password in separate fields
 * (either can be left null), the device number, an int device type and the location. Latitude and
 * longitude are doubles that stay 0.0 unless they are set.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body of phone login by code or password.
 */
public class VerifyCodeLoginWriteBean {
    private String code;
    private String deviceNumber;
    private double latitude;
    private int loginDevice;
    private double longitude;
    private String password;
    private String phone;

    public void setCode(String code) {
        this.code = code;
    }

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

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
