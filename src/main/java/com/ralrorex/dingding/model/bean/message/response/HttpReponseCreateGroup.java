/*
 * Response wrapper whose only job is to return the group id, taken from the inherited data string
 * through AESEncoder.decrypt.
 */
package com.ralrorex.dingding.model.bean.message.response;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpReponseCreateGroup extends BaseHttpResponse {
    private String gruopId;

    public String getGroupId() {
        // Decrypts again on each call and checks neither signature nor data first, so the outcome
        // for empty data depends on AESEncoder.
        gruopId = AESEncoder.decrypt(signature, data);
        return gruopId;
    }
}
