/*
 * Request body for viewing or deleting visit records: action picks the operation, and selectList
 * carries the ids for the multi-delete case.
 */
package com.ralrorex.dingding.model.bean.user.request;

/**
 * @className FootPrinterDel
 */
public class FootPrinterDel {

    /**
     * 请求类型1、查看用户 2、访问用户 3、删除单个访问用户 4、删除多个访问用户 5、清空访问用户
     */
    public int action;

    /**
     * 用户id
     */
    public int userId;

    /**
     * 删除多个选项ID列表
     */
    public int[] selectList;

    public FootPrinterDel(int action, int userId, int[] selectList) {
        this.action = action;
        this.userId = userId;
        this.selectList = selectList;
    }

    /**
     * Leaves selectList null, for actions that need no id list.
     */
    public FootPrinterDel(int action, int userId) {
        this.action = action;
        this.userId = userId;
    }
}
