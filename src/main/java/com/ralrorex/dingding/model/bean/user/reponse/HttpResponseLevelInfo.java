/*
 * Parses the response data into a LevelInfo and keeps it in dataBean for later calls. Text that
 * does not begin with { or [ is decrypted with the signature beforehand.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.LevelInfo;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseLevelInfo extends BaseHttpResponse {

    public LevelInfo dataBean;

    public LevelInfo getDataBean() {
        // A zero signature or null or empty data skips all of this and returns the stored
        // dataBean.
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            Type listType = new TypeToken<LevelInfo>() {}.getType();
            dataBean = JsonUtil.getBean(decryptData,listType);
            return dataBean;
        }
        return dataBean;
    }
}
