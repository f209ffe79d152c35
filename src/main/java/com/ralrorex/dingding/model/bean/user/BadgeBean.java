package com.ralrorex.dingding.model.bean.user;

import com.module.tools.network.bean.BaseHttpResponse;

public class BadgeBean extends BaseHttpResponse {

    /**
     * Flags use 0 and 1.
     */
    public int isGet; //是否已获得  0:未获得,1:已获得
    public String badgeName; //勋章名称
    public String badgeUrl; // 勋章地址
    public String badgeCode; //勋章编码
    public String description; //勋章描述
    public int isWear;//:是否佩戴 0:未佩戴,1:已佩戴
}
