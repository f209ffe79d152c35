/*
 * Gift category entry: a type code, a name and a category number.
 */
package com.ralrorex.dingding.model.bean.user;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * 礼物分类
 */
public class GiftType extends BaseHttpResponse {

    public int type;
    public String name;
    public int category;

}
