/*
 * Response wrapper that turns the data string into a list of GameList, decrypting first unless the
 * string already starts with { or [.
 */
package com.ralrorex.dingding.network.bean.game;

import android.text.TextUtils;

import com.ralrorex.dingding.model.bean.game.GameList;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class GameListOpenResponse extends BaseHttpResponse {
    private List<GameList> dataBean;

    public List<GameList> getData() {
        if(signature != 0 && !TextUtils.isEmpty(data)) {

            String dataString = data;
            if (!dataString.startsWith("{") && !dataString.startsWith("[")) {
                dataString = AESEncoder.decrypt(signature, data);
            }
            // The Gson TypeToken keeps GameList as the element type at runtime, which a plain
            // List.class would lose to erasure.
            dataBean = JsonUtil.getBean(dataString, new TypeToken<List<GameList>>(){}.getType());
            return dataBean;
        }else{
            return dataBean;
        }
    }
}
