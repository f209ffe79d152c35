/*
 * Barrage payload: a channel id with TopList and BarrageList entries.
 */
package com.ralrorex.dingding.model.bean.dynamic;

import java.util.List;

public class BarrageBean {
    public int channelId;
    public List<TopList> topList;
    public List<BarrageList> barrageList;
}
