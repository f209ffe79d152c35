package com.ralrorex.dingding.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Answer of the interaction message list.
 */
public class InteractiveMsgBean extends BaseHttpResponse {

}
