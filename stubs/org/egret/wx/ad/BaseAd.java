/*
 * Stand-in for the Egret WeChat mini-game runtime (not served), org.egret.wx.ad.BaseAd: the base of
 * the script's ad objects, with their ad unit id; sendError sends an "error" event {errMsg, errCode}
 * to the script. Only what the app's ad files use.
 */
package org.egret.wx.ad;

import org.egret.wx.e;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAd extends e {
    protected final String adUnitId;

    protected BaseAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void sendError(String errMsg, int errCode) {
        JSONObject params = new JSONObject();
        try {
            params.put("errMsg", errMsg);
            params.put("errCode", errCode);
        } catch (JSONException ignored) {
        }
        b("error", params);
    }
}
