/*
 * Immutable-style callback value for a sent message, built in one step through the constructor.
 */
package com.ralrorex.dingding.model.bean.message;

import java.io.Serializable;

/**
 * 消息发送回调
 */
public class MessageResult implements Serializable {
    public int result;//发送成功:0x00,未知错误:0x01,连接断开:0x02,请求超时:0x03;
    public long recordId;//消息id 唯一
    public String messageId;//发送结果id
    public String error;

    /**
     * Stores the four arguments unchanged; a result of 0x00 means success and 0x01 to 0x03 are the
     * error codes listed on the field.
     */
    public MessageResult(int result, long recordId, String messageId,
                         String error) {
        super();
        this.result = result;
        this.recordId = recordId;
        this.messageId = messageId;
        this.error = error;
    }
}
