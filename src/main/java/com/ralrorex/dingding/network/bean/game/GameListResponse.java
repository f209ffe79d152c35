/*
 * Reads the same data string in two shapes: getData parses it as a single GameListBean and
 * getDataList as a list of GameListBean.ListBean. Each getter decrypts first unless the text
 * starts with { or [. Callers must pick the getter that matches the payload's shape. Each getter
 * caches its own result in a separate field and returns that cached value when the signature is 0
 * or the data is empty.
 */
package com.ralrorex.dingding.network.bean.game;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.GameListBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class GameListResponse extends BaseHttpResponse {
    private GameListBean dataBean;
    private List<GameListBean.ListBean> mListBeans;
    public GameListBean getData() {
        if(signature != 0 && !TextUtils.isEmpty(data)) {

            String dataString = data;
            if (!dataString.startsWith("{") && !dataString.startsWith("[")) {
                dataString = AESEncoder.decrypt(signature, data);
            }
            dataBean = JsonUtil.getBean(dataString, GameListBean.class);
            return dataBean;
        } else {
            return dataBean;
        }
    }

    public List<GameListBean.ListBean> getDataList() {
        if(signature != 0 && !TextUtils.isEmpty(data)) {

            String dataString = data;
            if (!dataString.startsWith("{") && !dataString.startsWith("[")) {
                dataString = AESEncoder.decrypt(signature, data);
            }
            // A TypeToken keeps ListBean as the element type at runtime, so the entries come back
            // as ListBean objects.
            mListBeans = JsonUtil.getBean(dataString, new TypeToken<List<GameListBean.ListBean>>() {}.getType());
            return mListBeans;
        } else {
            return mListBeans;
        }
    }
}
