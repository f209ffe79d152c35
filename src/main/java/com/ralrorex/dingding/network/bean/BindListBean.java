/*
 * Holds a user's id and phone plus six int flags covering phone, WeChat and QQ binding,
 * verification, password and operation code. Each field sits behind a plain getter and setter that
 * stores or returns the value unchanged.
 */
package com.ralrorex.dingding.network.bean;

public class BindListBean {

    /**
     * Stored as an int, unlike the String userId sent in AuthRequest.
     */
    private int userId;
    private String phone;

    /**
     * The setters store any int given; this class enforces no range on the flags.
     */
    private int isBindPhone;  //是否绑定手机号
    private int isBindWeChat; //是否绑定微信
    private int isBindQQ; //是否绑定QQ
    private int isAuthentication; //是否实名认证
    private int isSetPassword; //是否设置密码
    private int isBindOpCode; //是否绑定操作码

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsBindPhone() {
        return isBindPhone;
    }

    public void setIsBindPhone(int isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    public int getIsBindWeChat() {
        return isBindWeChat;
    }

    public void setIsBindWeChat(int isBindWeChat) {
        this.isBindWeChat = isBindWeChat;
    }

    public int getIsBindQQ() {
        return isBindQQ;
    }

    public void setIsBindQQ(int isBindQQ) {
        this.isBindQQ = isBindQQ;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public int getIsSetPassword() {
        return isSetPassword;
    }

    public void setIsSetPassword(int isSetPassword) {
        this.isSetPassword = isSetPassword;
    }

    public int getIsBindOpCode() {
        return isBindOpCode;
    }

    public void setIsBindOpCode(int isBindOpCode) {
        this.isBindOpCode = isBindOpCode;
    }
}
