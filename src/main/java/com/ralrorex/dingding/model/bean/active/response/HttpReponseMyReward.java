/*
 * Response wrapper that turns the inherited data string into one MyReward object, decrypting it
 * first unless it already looks like JSON.
 */
package com.ralrorex.dingding.model.bean.active.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.active.MyReward;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpReponseMyReward extends BaseHttpResponse {

    public MyReward dataBean;

    /**
     * Parses only when signature is nonzero and data is non-empty; otherwise it returns the stored
     * dataBean unchanged, null if never set. A qualifying call parses afresh each time.
     */
    public MyReward getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Text opening with { or [ skips decryption; other text goes through
            // AESEncoder.decrypt with signature.
            String clearData =
                    (data.startsWith("{") || data.startsWith("[")) ? data : AESEncoder.decrypt(signature, data);
            dataBean = (MyReward) JsonUtil.getBean(clearData, new TypeToken<MyReward>() {
            }.getType());
        }
        return dataBean;
    }
}
