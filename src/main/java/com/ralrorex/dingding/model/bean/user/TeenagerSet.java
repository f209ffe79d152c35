/*
 * Teen mode settings of a user, holding the initial and the changed passwords.
 */
package com.ralrorex.dingding.model.bean.user;

public class TeenagerSet {

    public int id;
    public int userId;
    public String teensPwd;//设备返回的初始密码
    public String pwd;//修改后的MD5加密字符串
    public int status; //0（状态无效），1（状态有效），用于判断该对象是否禁用，假字段
    public String salt;// 假字段
}
