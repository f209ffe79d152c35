/*
 * Song-list page response: getData decodes the inherited data string once into a DataBean with the
 * items, page count and total, then keeps returning the same object. Item fields are read-only
 * except select.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Page of a room's song list.
 */
public class RoomMusicListBean extends BaseHttpResponse {
    /**
     * Null until a parse succeeds, so signature 0 or empty data makes every getData call return
     * null.
     */
    private DataBean dataBean;

    /**
     * Parses data on the first call and keeps the result, so later changes to it are seen by
     * later calls. Plain JSON is parsed as it is; other text is decrypted with the signature.
     */
    public DataBean getData() {
        if (dataBean == null && signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, DataBean.class);
        }
        return dataBean;
    }

    public static class DataBean {
        private List<ListBean> list;
        private int pages;
        /**
         * total and pages both come from the response, and nothing here checks that they agree.
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {
            private int id;
            private String musicName;
            private String musicSinger;
            private String musicUrl;
            /**
             * Has a setter but no getter in this class and lives in the cached item, so a value
             * set here survives later getData calls.
             */
            private boolean select;
            private String userName;

            public int getId() {
                return id;
            }

            public String getMusicName() {
                return musicName;
            }

            public String getMusicSinger() {
                return musicSinger;
            }

            public String getMusicUrl() {
                return musicUrl;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
