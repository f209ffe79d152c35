/*
 * Paging base that carries the page count read by getPages.
 */
package com.module.tools.network.bean;

/**
 * 分页数据, 子类加上本页的列表
 */
public class BaseHttpPageResponse {
    /**
     * 总页数
     */
    public int pages;

    public int getPages() {
        return pages;
    }
}
