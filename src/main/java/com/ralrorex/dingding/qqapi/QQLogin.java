/*
 * Holds the fields of a QQ login result. QQManager.setQQLogin feeds its openid, access_token and
 * expires_in back into the shared Tencent instance.
 */
package com.ralrorex.dingding.qqapi;

import java.io.Serializable;

public class QQLogin implements Serializable {
    public int ret; //0为成功
    public String openid;
    public String access_token;
    public String pay_token;
    /**
     * Kept as a String because QQManager passes it straight to setAccessToken in that form.
     */
    public String expires_in;
    public String pf;
    public String pfkey;
    public String msg;

    @Override
    public String toString() {
        return "QQLogin{" +
                "ret=" + ret +
                ", pay_token='" + pay_token + '\'' +
                ", pf='" + pf + '\'' +
                ", expires_in='" + expires_in + '\'' +
                ", openid='" + openid + '\'' +
                ", pfkey='" + pfkey + '\'' +
                ", msg='" + msg + '\'' +
                ", access_token='" + access_token + '\'' +
                '}';
    }
}
