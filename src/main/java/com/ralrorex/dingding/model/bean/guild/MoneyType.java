/*
 * Holds a coin balance, the allowed withdrawal amounts and the account type.
 */
package com.ralrorex.dingding.model.bean.guild;

public class MoneyType {
    /**
     * Sets only the balance, so amountList and type stay null until assigned.
     */
    public MoneyType(int money){
        this.money = money;
    }
    public int money; //账户余额（单位：金币）
    public int amountList[]; //提现金额列表
    public String type; //类型：提现（default）、冻结（frozen）
}
