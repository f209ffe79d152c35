/*
 * Category record sent by the server: a code, a display name and a numeric type.
 */
package com.ralrorex.dingding.model.bean.store;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * 类目信息
 */
public class Category extends BaseHttpResponse {
    public String categoryCode; //类目码
    public String categoryName; //类目名称
    public int categoryType; //类目类型
}
