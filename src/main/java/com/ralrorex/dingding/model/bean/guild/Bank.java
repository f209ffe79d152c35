package com.ralrorex.dingding.model.bean.guild;

/**
 * 银行
 */
public class Bank {
    /**
     * Plain holder with no constructor; fields stay at defaults until filled.
     */
    public int bankCode; //银行代码
    public String bankName; //银行名称
}
