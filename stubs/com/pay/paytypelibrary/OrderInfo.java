package com.pay.paytypelibrary;

import java.io.Serializable;

/**
 * Stand-in for the pay-type library's order result (com.pay.paytypelibrary.OrderInfo), which is
 * not served by any registry. The library's cashier hands it back in the "orderInfo" extra of an
 * activity result; this cashier never does (see PayUtil), so only a test's own call makes one.
 */
public class OrderInfo implements Serializable {
    private final String tokenId;
    private final String tradeNo;
    private final String ghOriId;
    private final String pathUrl;
    private final String miniProgramType;

    public OrderInfo(String tokenId, String tradeNo, String ghOriId, String pathUrl, String miniProgramType) {
        this.tokenId = tokenId;
        this.tradeNo = tradeNo;
        this.ghOriId = ghOriId;
        this.pathUrl = pathUrl;
        this.miniProgramType = miniProgramType;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getGhOriId() {
        return ghOriId;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public String getMiniProgramType() {
        return miniProgramType;
    }

    @Override
    public String toString() {
        return "OrderInfo{tokenId=" + tokenId + ", tradeNo=" + tradeNo + ", ghOriId=" + ghOriId
                + ", pathUrl=" + pathUrl + ", miniProgramType=" + miniProgramType + "}";
    }
}
