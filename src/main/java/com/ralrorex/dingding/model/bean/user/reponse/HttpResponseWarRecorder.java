/*
 * Holds a list of WarRecorderInfo on top of BaseHttpPageResponse; HttpResponseWarRecorderInfo
 * parses its decoded data into this type.
 */
package com.ralrorex.dingding.model.bean.user.reponse;

import com.ralrorex.dingding.model.bean.user.WarRecorderInfo;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

/**
 * @className HttpResponseWarRecorder
 * @description 战绩
 */
public class HttpResponseWarRecorder extends BaseHttpPageResponse {

    public List<WarRecorderInfo> list;
}
