/*
 * Adds a list of GuardUserBean entries to the BaseHttpPageResponse it extends.
 */
package com.ralrorex.dingding.model.bean.room;

import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class GuardUserBeanPage  extends BaseHttpPageResponse {
    public List<GuardUserBean> list;
}
