/*
 * Request fields for a paged game list: page number and size, user grade, label, and two Integer
 * fields that can be left null.
 */
package com.ralrorex.dingding.network.bean;

/**
 * 描述：游戏列表请求bean
 */
public class GameListWriteBean {

    //分页页号
    private int pageNum;
    //分页大小
    private int pageSize;
    //用户等级
    private int userGrade;
    // 标签
    private String label;
    //游戏所在页面
    private Integer gameHome;

    /**
     * An Integer, so it can stay null; its getter and setter use Integer too.
     */
    private Integer gameLimit;


    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getUserGrade() {
        return userGrade;
    }

    public void setUserGrade(int userGrade) {
        this.userGrade = userGrade;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getGameHome() {
        return gameHome;
    }

    public void setGameHome(int gameHome) {
        this.gameHome = gameHome;
    }

    /**
     * Returns null when gameLimit was never set.
     */
    public Integer getGameLimit() {
        return gameLimit;
    }

    public void setGameLimit(Integer gameLimit) {
        this.gameLimit = gameLimit;
    }
}
