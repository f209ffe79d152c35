/*
 * Response wrapper that turns the data string into a GameTodayExpBean, decrypting first unless the
 * string starts with { or [.
 */
package com.ralrorex.dingding.network.bean.game;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.GameTodayExpBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class GameTodayResponse extends BaseHttpResponse {
    private GameTodayExpBean dataBean;

    /**
     * Every call with a nonzero signature and non-empty data decrypts and parses again; otherwise
     * it returns the previously stored bean, or null if there is none.
     */
    public GameTodayExpBean getData() {
        if(signature != 0 && !TextUtils.isEmpty(data)) {

            String dataString = data;
            if (!dataString.startsWith("{") && !dataString.startsWith("[")) {
                dataString = AESEncoder.decrypt(signature, data);
            }
            dataBean = JsonUtil.getBean(dataString, GameTodayExpBean.class);
            return dataBean;
        }else{
            return dataBean;
        }
    }
}
