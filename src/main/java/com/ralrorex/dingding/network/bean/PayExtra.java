/*
 * Public fields carrying payment and WeChat mini-program launch parameters.
 */
package com.ralrorex.dingding.network.bean;

public class PayExtra {

    public String gh_ori_id;
    public String path_url;
    public String buyer_id;
    public String mer_app_id;
    public String wx_app_id;
    public int miniProgramType; // 小程序类型
}
