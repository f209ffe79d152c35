/*
 * Data holder for one entry of BarrageBean's top list.
 */
package com.ralrorex.dingding.model.bean.dynamic;

public class TopList {
    public int level;
    public String message;
    public String nickName;
    public String thumbIconURL;
    public int type;
    public int sex;
}
