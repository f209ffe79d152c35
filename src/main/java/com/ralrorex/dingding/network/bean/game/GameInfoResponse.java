/*
 * Response wrapper that turns the data string into a GameInfoBean, decrypting first unless the
 * string starts with { or [.
 */
package com.ralrorex.dingding.network.bean.game;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.GameInfoBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class GameInfoResponse extends BaseHttpResponse {
    private GameInfoBean dataBean;

    public GameInfoBean getData() {
        if(signature != 0 && !TextUtils.isEmpty(data)) {

            String dataString = data;
            if (!dataString.startsWith("{") && !dataString.startsWith("[")) {
                dataString = AESEncoder.decrypt(signature, data);
            }
            dataBean = JsonUtil.getBean(dataString, GameInfoBean.class);
            return dataBean;
        }else{
            // With a zero signature or empty data, this returns the bean cached by the last
            // successful call, or null before any such call.
            return dataBean;
        }
    }
}
