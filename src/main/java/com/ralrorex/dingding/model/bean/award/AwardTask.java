/*
 * Award page data parsed by HttpResponseAwardTask, nesting TaskList, Rank and AwardRecharge lists
 * beside scalar counters.
 */
package com.ralrorex.dingding.model.bean.award;

import java.util.List;

public class AwardTask {
    public int integral;
    public int line;
    public int step;
    public int userId;
    public int ticket;
    public int life;
    public String backgroundUrl;
    public List<TaskList> taskList;
    public List<Rank> rankList;
    public List<AwardRecharge> exchangeList;
}
