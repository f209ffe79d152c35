/*
 * Response wrapper that turns the inherited data string into a list of CrashRecord entries,
 * decrypting it first unless it already looks like JSON.
 */
package com.ralrorex.dingding.model.bean.active.response;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.active.CrashRecord;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class HttpReponseCraRecord extends BaseHttpResponse {

    public List<CrashRecord> dataBean;

    /**
     * With a zero signature or empty data nothing is parsed and the existing dataBean, possibly
     * null, is returned. Otherwise every call re-parses and replaces dataBean.
     */
    public List<CrashRecord> getDataBean() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // A leading { or [ marks plain JSON; any other text is decrypted with signature first.
            String clearData =
                    (data.startsWith("{") || data.startsWith("[")) ? data : AESEncoder.decrypt(signature, data);
            dataBean = (List<CrashRecord>) JsonUtil.getBean(clearData, new TypeToken<List<CrashRecord>>() {
            }.getType());
        }
        return dataBean;
    }
}
