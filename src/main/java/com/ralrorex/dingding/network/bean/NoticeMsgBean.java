package com.ralrorex.dingding.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Answer of the notice list.
 */
public class NoticeMsgBean extends BaseHttpResponse {

}
