/*
 * A page of DynamicBean posts with a page count and total, filled only by deserialization because
 * the class has no setters.
 */
package com.ralrorex.dingding.network.bean;

import java.util.List;

/**
 * Page of square posts.
 */
public class SquareBean {
    private List<DynamicBean> list;
    private int pages;
    private int total;

    public List<DynamicBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
