/*
 * Reply to a file upload whose data is already an UploadFileBean, so nothing is decrypted here.
 */
package com.ralrorex.dingding.network.bean.user;

import com.ralrorex.dingding.network.bean.UploadFileBean;

public class UploadFileResponse {
    public UploadFileBean data;
    public int code;
    public long signature;
    public String msg;

}
