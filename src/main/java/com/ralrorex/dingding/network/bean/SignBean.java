/*
 * Holds a sign-in result: gold and streak count as Strings, an int vipGold value, and a String
 * signature.
 */
package com.ralrorex.dingding.network.bean;

public class SignBean {

    /**
     * gold : 10
     * continueSignCount : 2
     * signature : <signature>
     */

    private String gold;
    private String continueSignCount;
    /**
     * A String here, unlike the numeric signature that gates decryption in the response beans.
     */
    private String signature;
    private int vipGold;     //会员送金币

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getContinueSignCount() {
        return continueSignCount;
    }

    public void setContinueSignCount(String continueSignCount) {
        this.continueSignCount = continueSignCount;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getVipGold() {
        return vipGold;
    }

    public void setVipGold(int vipGold) {
        this.vipGold = vipGold;
    }
}
