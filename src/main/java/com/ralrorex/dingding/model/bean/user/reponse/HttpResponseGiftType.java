/*
 * Produces a list of GiftType from the response data and stores it in dataBean. The data is
 * decrypted with the signature unless it is already JSON text.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.user.GiftType;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseGiftType extends BaseHttpResponse {

    public List<GiftType> dataBean;

    public List<GiftType> getDataBean() {
        // When the signature is 0 or data is empty, the earlier dataBean is returned and no
        // decoding happens.
        if ( signature != 0 && !TextUtils.isEmpty(data)) {
            final String decryptData = this.data.startsWith("{") || this.data.startsWith("[") ?
                    this.data : AESEncoder.decrypt(signature, this.data);

            Type listType = new TypeToken<List<GiftType>>() {}.getType();
            dataBean = JsonUtil.getBean(decryptData,listType);
            return dataBean;
        }
        return dataBean;
    }
}
