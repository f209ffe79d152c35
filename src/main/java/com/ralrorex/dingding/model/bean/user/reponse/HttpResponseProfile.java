/*
 * Response whose own data field holds a list of UserInfo; this field hides the String data of the
 * base response.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import com.ralrorex.dingding.model.bean.user.UserInfo;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseProfile extends BaseHttpResponse {

    public List<UserInfo> data;

}
