package com.ralrorex.dingding.base;

/**
 * App-wide constants: the deep-link scheme and the H5 pages opened in the browser.
 */
public class Constant {
    /** Scheme of the app's own deep links (dingding://hybrid/...). */
    public static final String SCHEME_APP = "dingding";
    /** Base of the H5 wallet pages (/apps/diamond, /wx/download). */
    public static final String WALLET_ACCOUNT_CHECK = "https://app.example";
    /** Confession wall page. */
    public static final String LOVE_WALL_URL = WALLET_ACCOUNT_CHECK + "/apps/loveWall";
    /** Lucky gift rules page of the room. */
    public static final String ROOMLUCKYURL = WALLET_ACCOUNT_CHECK + "/apps/luckyGift";
    /** Transaction (exchange) page. */
    public static final String HTTP_VOICE_TRANSACTION = WALLET_ACCOUNT_CHECK + "/apps/transaction";
}
