/*
 * Turns a backpack reply into PackBack items, first running the inherited data through AES
 * decryption keyed by the inherited signature when it is not JSON.
 */
package com.ralrorex.dingding.model.bean.store.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.store.PackBack;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpResponseCategoryPack extends BaseHttpResponse {

    private List<PackBack> dataBean ;

    public List<PackBack> getDataBean() {
        // A zero signature or empty data means no parsing, so the list from an earlier call is
        // returned, or null if there was none.
        if (signature == 0L || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        // data that is not plain JSON is AES-encrypted with the signature as key
        String cipher = data;
        // Only a leading '{' or '[' skips decryption; any other text is handed to AESEncoder.
        if (!data.startsWith("{") && !data.startsWith("[")) {
            cipher = AESEncoder.decrypt(signature, data);
        }
        dataBean = JsonUtil.getBean(cipher, new TypeToken<List<PackBack>>() {
        }.getType());
        return dataBean;
    }

}
