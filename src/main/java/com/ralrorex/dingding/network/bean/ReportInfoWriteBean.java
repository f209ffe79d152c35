/*
 * Carries the fields of one user report: the reporter's userId, the reported targetId, a type
 * code, a cause, free text and a file reference. Each field has plain get and set accessors.
 */
package com.ralrorex.dingding.network.bean;

public class ReportInfoWriteBean {

    /**
     * 	举报类型
     */
    private int reportType;
    /**
     * userId and targetId read as 0 until set, and the String fields read as null.
     */
    private int userId;
    private int targetId;
    private String reportCause;
    private String content;
    private String reportFile;

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getReportCause() {
        return reportCause;
    }

    public void setReportCause(String reportCause) {
        this.reportCause = reportCause;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReportFile() {
        return reportFile;
    }

    public void setReportFile(String reportFile) {
        this.reportFile = reportFile;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }
}
