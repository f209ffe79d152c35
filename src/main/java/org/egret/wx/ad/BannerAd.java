/*
 * Represents one banner ad whose position and size arrive as JSON commands and are kept in fields
 * that an external listener reads. The nested Factory builds an instance from an adUnitId and a
 * style object. a() then hands the new banner to the game's AdListener, or calls sendError with
 * code 1008 when there is none. Incoming actions go through a(action, params), which forwards
 * show, hide and style changes to the IEventListener. setRealSize and setRealPixelSize pass the
 * size actually rendered to b as a "resize" action.
 */
package org.egret.wx.ad;

import org.egret.wx.e;
import org.json.JSONException;
import org.json.JSONObject;

public final class BannerAd extends BaseAd {
    public interface IEventListener {
        void onDestroy(BannerAd container);
        void onShow(BannerAd container);
        void onHide(BannerAd container);
        void onResize(BannerAd container);
        void onMove(BannerAd container);
    }

    /**
     * left, top, width and height hold the values from style commands, in units that the getPixel
     * methods multiply by the game density.
     */
    private int left;
    private int top;
    private int width;
    private int height;
    /**
     * Both start at 0 and change only through setRealSize, which ignores a pair equal to the
     * stored one.
     */
    private int realWidth;
    private int realHeight;
    /**
     * Null until setEventListener is called; every dispatch checks for null, so events arriving
     * before then are dropped.
     */
    private IEventListener eventListener;

    private BannerAd(String adUnitId, int left, int top, int width, int height) {
        super(adUnitId);
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.realWidth = 0;
        this.realHeight = 0;
        this.eventListener = null;
    }

    public final void setEventListener(IEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Applies one property update of the form prop and value. optInt yields 0 when value is
     * missing or not numeric, and an unknown prop is ignored. left and top notify onMove, width
     * notifies onResize, and height only stores the value.
     */
    private void updateStyle(JSONObject params) {
        String prop = params.optString("prop");

        switch (prop) {
            case "left":
                left = params.optInt("value");

                if (eventListener != null) {
                    eventListener.onMove(this);
                }
                break;
            case "top":
                top = params.optInt("value");

                if (eventListener != null) {
                    eventListener.onMove(this);
                }
                break;
            case "width":
                width = params.optInt("value");

                if (eventListener != null) {
                    eventListener.onResize(this);
                }
                break;
            case "height":
                height = params.optInt("value");
                break;
        }
    }

    private void dispatchShow() {
        if (eventListener != null) {
            eventListener.onShow(this);
        }
    }

    private void dispatchHide() {
        if (eventListener != null) {
            eventListener.onHide(this);
        }
    }

    /**
     * The action is first offered to super.a. Only if that returns false are hide, show and style
     * handled here, each returning true; any other action returns false, so the caller can tell it
     * was not consumed.
     */
    @Override
    public final boolean a(String action, JSONObject params) {
        if (super.a(action, params)) {
            return true;
        }
        switch (action) {
            case "hide":
                dispatchHide();
                return true;
            case "show":
                dispatchShow();
                return true;
            case "style":
                updateStyle(params);
                return true;
        }
        return false;
    }

    /**
     * Registers the banner: the game's AdListener receives it through onCreateBannerAd, and
     * without one sendError is called with code 1008.
     */
    @Override
    public void a() {
        AdListener adListener = getGame().getAdListener();

        if (adListener != null) {
            adListener.onCreateBannerAd(this);
        } else {
            sendError("没有广告模块", 1008);
        }
    }

    /**
     * Forwards to the listener's onDestroy, if one is set.
     */
    @Override
    public void c() {
        if (eventListener != null) {
            eventListener.onDestroy(this);
        }
    }

    /**
     * Stores the rendered size and passes width and height to b as a "resize" action. A repeated
     * pair sends nothing: calling with 300 and 100 twice acts only on the first call.
     */
    public final void setRealSize(int realWidth, int realHeight) {
        if (this.realWidth != realWidth || this.realHeight != realHeight) {
            this.realWidth = realWidth;
            this.realHeight = realHeight;
            JSONObject params = new JSONObject();
            try {
                params.put("width", realWidth);
                params.put("height", realHeight);
            } catch (JSONException ignored) {

            }

            b("resize", params);
        }
    }

    public final int getLeft() {
        return left;
    }

    public final int getTop() {
        return top;
    }

    public final int getWidth() {
        return width;
    }

    /**
     * Each pixel getter multiplies by the game density and truncates toward zero; left 20 at
     * density 2.75 gives 55.
     */
    public final int getPixelLeft() {
        float density = getGame().getDensity();
        return (int)(left * density);
    }

    public final int getPixelTop() {
        float density = getGame().getDensity();
        return (int)(top * density);
    }

    public final int getPixelWidth() {
        float density = getGame().getDensity();
        return (int)(width * density);
    }

    public final int getPixelHeight() {
        float density = getGame().getDensity();
        return (int)(height * density);
    }

    public final int getRealWidth() {
        return realWidth;
    }

    public final int getRealHeight() {
        return realHeight;
    }

    public final int getHeight() {
        return height;
    }

    public final int getRealPixelWidth() {
        float density = getGame().getDensity();
        return (int)(realWidth * density);
    }
    public final int getRealPixelHeight() {
        float density = getGame().getDensity();
        return (int)(realHeight * density);
    }

    /**
     * The inverse of the pixel getters: each value is divided by the density and truncated before
     * setRealSize. At density 2.75, 330 by 99 pixels becomes 120 by 36.
     */
    public final void setRealPixelSize(int realPixelWidth, int realPixelHeight) {
        float density = getGame().getDensity();
        setRealSize((int)(realPixelWidth / density), (int)(realPixelHeight / density));
    }

    /**
     * adUnitId and the style object are required; if either is missing, getString or getJSONObject
     * throws and null is returned. Style fields that are missing default to 0 through optInt.
     */
    public static class Factory extends e.a {

        @Override
        public final e a(JSONObject params) {
            try {
                String adUnitId = params.getString("adUnitId");
                JSONObject style = params.getJSONObject("style");

                int left = style.optInt("left");
                int top = style.optInt("top");
                int width = style.optInt("width");
                int height = style.optInt("height");

                return new BannerAd(adUnitId, left, top, width, height);

            } catch (JSONException e) {
                e.printStackTrace();

                return null;
            }
        }
    }
}
