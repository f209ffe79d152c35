/*
 * Category list response built on BaseHttpResponse, whose code, msg, signature and data fields it
 * reads directly. getData turns the data string into a list of DataBean entries: a string starting
 * with { or [ is parsed as is, and anything else is decrypted with the signature first. The parsed
 * list is stored in dataBean and returned. With no signature or empty data, the last stored list
 * is returned, which is null if nothing was ever stored.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class CategoryGoodListBean extends BaseHttpResponse {

    private List<DataBean> dataBean;

    /**
     * The code and message accessors only read and write the inherited fields.
     */
    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        // For example, with signature 5, data [{"id":1}] is parsed directly into one entry with id
        // 1, while a string starting with any other character goes through AESEncoder.decrypt
        // first.
        if (signature != 0 && !TextUtils.isEmpty(data)){
            String ss = data;
            // plain JSON is used as is, anything else is encrypted
            if (!ss.startsWith("{") && !ss.startsWith("[")){
                ss = AESEncoder.decrypt(Long.valueOf(signature), data);
            }
            // A TypeToken keeps the List<DataBean> element type, which a plain class literal would
            // lose to erasure.
            dataBean = JsonUtil.getBean(ss, new TypeToken<List<DataBean>>() {
            }.getType());
            return dataBean;
        }else {
            return dataBean;
        }
    }

    public void setData(List<DataBean> dataBean) {
        this.dataBean = dataBean;
    }


    /**
     * Entry fields are private and reached only through accessors; times, code and status are
     * strings, while id and attributeStatus are ints.
     */
    public static class DataBean {

        private int id;
        private String categoryName;
        private String categoryCode;
        private String categoryStatus;
        private String attribute;
        private int attributeStatus;
        private String indateTime;
        private String modifiedTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public String getCategoryStatus() {
            return categoryStatus;
        }

        public void setCategoryStatus(String categoryStatus) {
            this.categoryStatus = categoryStatus;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public int getAttributeStatus() {
            return attributeStatus;
        }

        public void setAttributeStatus(int attributeStatus) {
            this.attributeStatus = attributeStatus;
        }

        public String getIndateTime() {
            return indateTime;
        }

        public void setIndateTime(String indateTime) {
            this.indateTime = indateTime;
        }

        public String getModifiedTime() {
            return modifiedTime;
        }

        public void setModifiedTime(String modifiedTime) {
            this.modifiedTime = modifiedTime;
        }
    }
}
