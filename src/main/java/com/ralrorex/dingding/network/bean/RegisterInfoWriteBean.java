/*
 * Request body built through setters before registration: account data (phone, openId, unionId,
 * invitation code), device and location, plus a nested UserPO with the profile. Only registType
 * and unionId have getters; every other field is write-only. Coordinates and the login device are
 * Strings here, unlike the doubles and long in QQInfoWriteBean.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body of registration by phone, WeChat or QQ, with the new user's profile.
 */
public class RegisterInfoWriteBean {
    private String deviceNumber;
    private String invitationCode;
    private String latitude;
    private String loginDevice;
    private String longitude;
    private String openId;
    private String phone;
    /**
     * An int code whose values are not defined in this class; it stays 0 until setRegistType is
     * called.
     */
    private int registType;
    private String unionId;
    private UserPO user;

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLoginDevice(String loginDevice) {
        this.loginDevice = loginDevice;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getRegistType() {
        return registType;
    }

    public void setRegistType(int registType) {
        this.registType = registType;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUser(UserPO user) {
        this.user = user;
    }

    /**
     * Nested profile sent with registration; it has setters only, sex is an int code and birth is
     * a String.
     */
    public static class UserPO {
        private String birth;
        private String iconUrl;
        private String nickName;
        private int sex;
        private String thumbIconUrl;

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setThumbIconUrl(String thumbIconUrl) {
            this.thumbIconUrl = thumbIconUrl;
        }
    }
}
