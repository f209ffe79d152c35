/*
 * Pairs a userId string with a HeartVoice in public fields that callers set directly.
 */
package com.ralrorex.dingding.network.bean;

import com.ralrorex.dingding.model.bean.user.HeartVoice;

public class UserInfoModifyWriteBean2 {
    public String userId;
    public HeartVoice heartVoice;
}
