/*
 * Setter-only body with an item id and an amount; both ints default to 0 and userId stays null
 * when unset.
 */
package com.ralrorex.dingding.network.bean;

/**
 * Request body to use a backpack product.
 */
public class ConsumptionWriteBean {
    private int amount;
    private int id;
    private String userId;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
