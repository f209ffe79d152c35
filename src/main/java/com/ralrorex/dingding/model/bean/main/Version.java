package com.ralrorex.dingding.model.bean.main;

/**
 * Flags are integers where 1 means yes, not booleans.
 */
public class Version {
    public String createTime; //创建时间
    public String updateTime; //更新时间
    public String downloadUrl; //下载地址
    public int id; //版本ID
    public String introduction; //简介
    public int isAudit; //是否是审核版本 0否,1是
    public int isMust; //是否强制更新 0否,1是
    public String platform; //客户端平台 Android,iPhone
    public int status; //状态 0离线,1在线
    public String version; //版本号
}
