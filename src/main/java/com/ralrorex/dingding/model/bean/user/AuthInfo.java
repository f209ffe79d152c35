/*
 * Authorization and withdrawal review state of a user, with a message to show.
 */
package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;

public class AuthInfo implements Serializable{
    public int userId;
    public int autType; //1-启用；2-禁用
    public int submitStatus; //提现状态：1-审核中，2审核失败,3-待审核
    public int auditStatus; //提现状态：0-审核中；1成功；-1审核失败；2，待审核
    public String tipMsg; //提示信息
}
