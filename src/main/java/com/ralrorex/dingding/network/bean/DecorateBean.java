/*
 * Response wrapper whose data is a JSON array rather than an object. getData decodes it into a
 * list of DataBean categories, each with a name and its ListBean products. The list is kept after
 * the first decode. productStatus is the only product field callers can change in place.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Decorations by category, each with its products.
 */
public class DecorateBean extends BaseHttpResponse {
    private List<DataBean> dataBean;

    /**
     * Parses data on the first call and keeps the result, so later changes to it are seen by
     * later calls. Plain JSON is parsed as it is; other text is decrypted with the signature.
     */
    public List<DataBean> getData() {
        // Returns null, not an empty list, while signature is 0 or data is empty.
        if (dataBean == null && signature != 0 && !TextUtils.isEmpty(data)) {
            // The '[' test matters here, because a plain answer is an array.
            String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            // An anonymous TypeToken subclass keeps the generic type List<DataBean>, which a Class
            // object cannot express; List.class alone would lose the element type.
            dataBean = JsonUtil.getBean(json, new TypeToken<List<DataBean>>() {
            }.getType());
        }
        return dataBean;
    }

    public static class DataBean {
        private String categoryName;
        private List<ListBean> list;

        public String getCategoryName() {
            return categoryName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String picUrl;
            private String previewPicUrl;
            private String productName;
            /**
             * productStatus has a setter so a shown list can reflect a change without reloading.
             */
            private int productStatus;
            private String termDescribe;
            private String title;

            public int getId() {
                return id;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getPreviewPicUrl() {
                return previewPicUrl;
            }

            public String getProductName() {
                return productName;
            }

            public int getProductStatus() {
                return productStatus;
            }

            public void setProductStatus(int productStatus) {
                this.productStatus = productStatus;
            }

            public String getTermDescribe() {
                return termDescribe;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
