/*
 * Holds a task-center reply with its own code, data, msg and signature fields. getData decrypts
 * data with AESEncoder without checking for plain JSON, then parses it into a TaskCenterListBean
 * and caches it.
 */
package com.ralrorex.dingding.network.bean.user;

import android.text.TextUtils;

import com.ralrorex.dingding.network.bean.TaskCenterListBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;

public class TaskCenterResponse {

    public int code;
    public String data;
    public String msg;
    public long signature;
    private TaskCenterListBean dataBean;
    public TaskCenterListBean getData(){
        if (signature!=0&& !TextUtils.isEmpty(data)){
            String jsonData= AESEncoder.decrypt(signature,data);
            // The assignment stores the bean and returns it in one step, so the result matches the
            // cached value.
            return dataBean = JsonUtil.getBean(jsonData, TaskCenterListBean.class);
        }
        return dataBean;
    }
}
