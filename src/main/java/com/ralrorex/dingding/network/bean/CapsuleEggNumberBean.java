/*
 * Response wrapper whose data string is decrypted with the signature and parsed into a DataBean
 * holding a single int gashapon. While signature and data are set, getData repeats the decryption
 * and parse on every call and caches the result in dataBean. Otherwise it returns whatever setData
 * stored.
 */
package com.ralrorex.dingding.network.bean;

import android.text.TextUtils;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;

public class CapsuleEggNumberBean {
    private int code;
    private String msg;

    public long signature;
    /**
     * Raw payload string; setData writes dataBean and never this field.
     */
    public String data;

    private DataBean dataBean;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)){
            String ss = AESEncoder.decrypt(signature, data);
            dataBean = JsonUtil.getBean(ss, DataBean.class);
            return dataBean;
        }else {
            return dataBean;
        }
    }

    public void setData(DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public static class DataBean {

        private int gashapon;

        public int getGashapon() {
            return gashapon;
        }

        public void setGashapon(int gashapon) {
            this.gashapon = gashapon;
        }
    }
}
