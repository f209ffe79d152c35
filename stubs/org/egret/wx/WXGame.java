/*
 * Stand-in for the Egret WeChat mini-game runtime (not served): the running game that the app's
 * org.egret.wx files reach through e.getGame(): its screen density, the host's ad and update
 * listeners, and the channel of events back to the script. Only what those files use, plus
 * create() and the script listener that make it usable.
 */
package org.egret.wx;

import org.egret.wx.ad.AdListener;
import org.egret.wx.basic.UpdateListener;
import org.json.JSONObject;

public class WXGame {
    public interface ScriptListener {
        void onEvent(e source, String event, JSONObject params);
    }

    private final float density;
    private final AdListener adListener;
    private final UpdateListener updateListener;
    private final ScriptListener scriptListener;

    public WXGame(float density, AdListener adListener, UpdateListener updateListener, ScriptListener scriptListener) {
        this.density = density;
        this.adListener = adListener;
        this.updateListener = updateListener;
        this.scriptListener = scriptListener;
    }

    public float getDensity() {
        return density;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public UpdateListener getUpdateListener() {
        return updateListener;
    }

    /** Builds the script's object through its factory; null when the factory rejects the params. */
    public e create(e.a factory, JSONObject params) {
        e object = factory.a(params);
        if (object != null) {
            object.game = this;
            object.a();
        }
        return object;
    }

    void sendToScript(e source, String event, JSONObject params) {
        if (scriptListener != null) {
            scriptListener.onEvent(source, event, params);
        }
    }
}
