/*
 * Groups sign-in, star coin and timing counts with a list of StarDownSignBean stages and a preview
 * list of CategoryDetailBean entries.
 */
package com.ralrorex.dingding.model.bean.room;

import com.ralrorex.dingding.network.bean.CategoryDetailBean;

import java.util.List;

public class StarDownData {
    public int dailySign;
    public int starCoin;
    public int countTime;
    public int timeRange;
    public List<StarDownSignBean> collectList;
    public List<CategoryDetailBean.DataBean.ListBean> previewAdorn;
}
