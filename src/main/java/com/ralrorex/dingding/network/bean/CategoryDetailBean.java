/*
 * Response wrapper for a store category page. getData decodes data into a DataBean whose list
 * holds products. Each product holds price options, and each option holds one price per payType.
 * Callers read it top-down: DataBean.getList, then ListBean.getPrices, then
 * PricesBean.getPriceList. Any level is null when the parser leaves it unset. The decoded DataBean
 * is kept after the first success, so later calls do not decode again.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Products of a store category with their prices.
 */
public class CategoryDetailBean extends BaseHttpResponse {
    private DataBean dataBean;

    /**
     * Parses data on the first call and keeps the result, so later changes to it are seen by
     * later calls. Plain JSON is parsed as it is; other text is decrypted with the signature.
     */
    public DataBean getData() {
        // Returns null while signature is 0 or data is empty, so a page view must handle a missing
        // result.
        if (dataBean == null && signature != 0 && !TextUtils.isEmpty(data)) {
            // A leading '{' or '[' means plain JSON; any other text is decrypted with the
            // signature before parsing.
            String json = data.startsWith("{") || data.startsWith("[") ? data : AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(json, DataBean.class);
        }
        return dataBean;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String labelUrl;
            private int oneCategoryId;
            private String picUrl;
            private String previewPicUrl;
            /**
             * Each entry pairs a priceId and a timeLimit with its own list of per-payType prices.
             */
            private List<PricesBean> prices;
            private int productId;
            private String productName;

            public String getLabelUrl() {
                return labelUrl;
            }

            public int getOneCategoryId() {
                return oneCategoryId;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getPreviewPicUrl() {
                return previewPicUrl;
            }

            public List<PricesBean> getPrices() {
                return prices;
            }

            public int getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public static class PricesBean {
                private int priceId;
                private List<PriceListBean> priceList;
                /**
                 * A plain int that stays 0 when not set.
                 */
                private int timeLimit;

                public int getPriceId() {
                    return priceId;
                }

                public List<PriceListBean> getPriceList() {
                    return priceList;
                }

                public int getTimeLimit() {
                    return timeLimit;
                }

                public static class PriceListBean {
                    /**
                     * Each price is tied to a payType, so one option can list a different amount
                     * for each way of paying.
                     */
                    private int payType;
                    /**
                     * Kept as a String, so a price such as "9.90" keeps its trailing zero for
                     * display but must be parsed before any arithmetic.
                     */
                    private String price;

                    public int getPayType() {
                        return payType;
                    }

                    public String getPrice() {
                        return price;
                    }
                }
            }
        }
    }
}
