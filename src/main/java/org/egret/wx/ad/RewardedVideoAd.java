/*
 * Represents a rewarded video ad. Instances come only from the nested Factory because the
 * constructor is private. a() hands the ad to the game's AdListener through
 * onCreateRewardedVideoAd, or calls sendError with code 1008 without one. The show and load
 * actions reach an optional IEventListener, and sendClose passes whether the video was watched to
 * the end to b as a "close" action.
 */
package org.egret.wx.ad;

import org.egret.wx.e;
import org.json.JSONException;
import org.json.JSONObject;

public final class RewardedVideoAd extends BaseAd {

    public interface IEventListener {
        void onLoad(RewardedVideoAd ad);
        void onShow(RewardedVideoAd ad);
    }

    private IEventListener listener;

    private RewardedVideoAd(String adUnitId) {
        super(adUnitId);

        listener = null;
    }

    public final void setEventListener(IEventListener listener) {
        this.listener = listener;
    }

    /**
     * super.a sees the action first. Only show and load are consumed here; anything else returns
     * false.
     */
    @Override
    public final boolean a(String action, JSONObject params) {
        if (super.a(action, params)) {
            return true;
        }
        switch (action) {
            case "show":
                dispatchShow();
                return true;
            case "load":
                dispatchLoad();
                return true;
        }
        return false;
    }

    private void dispatchShow() {
        if (listener != null) {
            listener.onShow(this);
        }
    }

    private void dispatchLoad() {
        if (listener != null) {
            listener.onLoad(this);
        }
    }

    /**
     * isEnded is wrapped as a single field. A JSONException is printed and nothing is passed to b.
     */
    public final void sendClose(boolean isEnded) {
        try {
            JSONObject params = new JSONObject();
            params.put("isEnded", isEnded);

            b("close", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a() {
        AdListener adListener = getGame().getAdListener();

        if (adListener != null) {
            adListener.onCreateRewardedVideoAd(this);
        } else {
            sendError("没有广告模块", 1008);
        }
    }

    /**
     * No cleanup or listener callback runs here.
     */
    @Override
    public void c() {
	
    }

    /**
     * A missing adUnitId makes getString throw, so null is returned instead of an ad.
     */
    public static class Factory extends e.a {

        @Override
        public e a(JSONObject params) {
            try {
                String adUnitId = params.getString("adUnitId");

                return new RewardedVideoAd(adUnitId);

            } catch (JSONException e) {
                e.printStackTrace();

                return null;
            }
        }
    }
}
