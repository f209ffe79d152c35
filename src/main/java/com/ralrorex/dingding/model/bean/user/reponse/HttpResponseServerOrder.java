/*
 * Parses the response data into a single ServerOrder and keeps it in dataBean. The data goes
 * through AESEncoder.decrypt with the signature unless it already begins with { or [.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.ServerOrder;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseServerOrder extends BaseHttpResponse {

    public ServerOrder dataBean;

    public ServerOrder getDataBean() {
        // Without both a nonzero signature and some data, the stored dataBean is returned as it
        // stands.
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            Type listType = new TypeToken<ServerOrder>() {}.getType();
            dataBean = JsonUtil.getBean(decryptData,listType);
            return dataBean;
        }
        return dataBean;
    }
}
