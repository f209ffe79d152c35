/*
 * Serializable VIP level entry with a code, name, icon URL and threshold, carrying the combos for
 * that level in comboList and its interests in interestList.
 */
package com.ralrorex.dingding.model.bean.member;

import java.io.Serializable;
import java.util.List;

public class VipCategory implements Serializable{
    public int code;
    public String name;		// VIP
    public String url;			// vip图标地址
    public long threshold;	// 升级历史经验值，获取下一级所需经验值
    public List<Combo> comboList;
    public List<InterestListBean> interestList;
}
