/*
 * Paging request for a category's products. oneCategoryId is a String here, while
 * CategoryDetailBean reads it back as an int, and pageNum and pageSize default to 0.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body of a store category's products.
 */
public class CategoryDetailWriteBean {
    private String oneCategoryId;
    private int pageNum;
    private int pageSize;

    public void setOneCategoryId(String oneCategoryId) {
        this.oneCategoryId = oneCategoryId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
