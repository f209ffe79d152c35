/*
 * Turns the data string of a forwards response into a DataBean page of forward entries and a page
 * count. getData checks the inherited signature and data fields, then chooses plain parsing or
 * decryption from the first character. It caches the parsed page in dataBean.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Page of the forwards of a post.
 */
public class ForwardListBean extends BaseHttpResponse {
    private DataBean dataBean;

    /**
     * Parses data on the first call and keeps the result, so later changes to it are seen by
     * later calls. Plain JSON is parsed as it is; other text is decrypted with the signature.
     */
    public DataBean getData() {
        // Returns null without parsing when signature is 0 or data is null or empty; if parsing
        // yields null, dataBean stays null and the next call tries again.
        if (dataBean == null && signature != 0 && !TextUtils.isEmpty(data)) {
            // Only the very first character is checked, so text such as " {" with a leading space
            // is not taken as JSON and goes to decrypt.
            String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, DataBean.class);
        }
        return dataBean;
    }

    public static class DataBean {
        private List<ListBean> list;
        private int pages;

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public static class ListBean {
            private String createTime;
            private String nickName;
            private String remark;
            private int sex;
            private String thumbIconUrl;

            public String getCreateTime() {
                return createTime;
            }

            public String getNickName() {
                return nickName;
            }

            public String getRemark() {
                return remark;
            }

            public int getSex() {
                return sex;
            }

            public String getThumbIconUrl() {
                return thumbIconUrl;
            }
        }
    }
}
