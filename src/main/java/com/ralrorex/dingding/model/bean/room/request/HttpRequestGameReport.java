/*
 * Report request with public fields and no declared constructor, so callers assign each field.
 */
package com.ralrorex.dingding.model.bean.room.request;

import com.ralrorex.dingding.model.bean.room.ReportMsg;

public class HttpRequestGameReport {

public int reportType;
public String roomId;
public ReportMsg reportMsg;
public int userId;
}
