/*
 * Stand-in for the Egret WeChat mini-game runtime (not served), org.egret.wx.e: the base of the
 * objects a game script creates (ads, the update manager). WXGame.create builds one through its
 * factory (e.a) and runs a(); a(action, params) takes the script's actions ("destroy" runs c());
 * b(event, params) sends an event back to the script through the game. Only what the app's
 * org.egret.wx files use.
 */
package org.egret.wx;

import org.json.JSONObject;

public abstract class e {
    WXGame game;

    public WXGame getGame() {
        return game;
    }

    /** Runs once the object is created for a game. */
    public abstract void a();

    /** Runs when the script destroys the object. */
    public abstract void c();

    public boolean a(String action, JSONObject params) {
        if ("destroy".equals(action)) {
            c();
            return true;
        }
        return false;
    }

    public void b(String event, JSONObject params) {
        game.sendToScript(this, event, params);
    }

    public static abstract class a {
        public abstract e a(JSONObject params);
    }
}
