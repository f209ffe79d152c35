/*
 * Connects update checks to the game's UpdateListener. The Factory creates a manager without
 * reading params, and a() passes it to onCreateUpdateManager, or only logs an error when no
 * listener exists. The "apply" action is forwarded to the IEventListener's onApplyUpdate. The
 * three send methods report a check result, readiness and failure to b.
 */
package org.egret.wx.basic;

import android.util.Log;

import org.egret.wx.e;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateManager extends e {
    public interface IEventListener {
        void onApplyUpdate(UpdateManager manager);
    }

    private IEventListener listener;

    private UpdateManager() {
        listener = null;
    }

    public final void setEventListener(IEventListener listener) {
        this.listener = listener;
    }

    /**
     * super.a gets the action first; only "apply" is handled here.
     */
    @Override
    public final boolean a(String action, JSONObject params) {
        if (super.a(action, params)) {
            return true;
        }
        switch (action) {
            case "apply":
                dispatchApplyUpdate();
                return true;
        }
        return false;
    }

    private void dispatchApplyUpdate() {
        if (listener != null) {
            listener.onApplyUpdate(this);
        }
    }

    /**
     * Passes a hasUpdate flag to b as "check". If building the object fails, the exception is
     * printed and nothing is passed.
     */
    public final void sendCheckForUpdate(boolean hasUpdate) {
        try {
            JSONObject params = new JSONObject();
            params.put("hasUpdate", hasUpdate);
            b("check", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * "ready" and "failed" carry no payload, so null is passed as params.
     */
    public final void sendUpdateReady() {
        b("ready", null);
    }

    public final void sendUpdateFailed() {
        b("failed", null);
    }

    /**
     * Unlike the ad classes, a missing UpdateListener is only logged and no error is sent.
     */
    @Override
    public void a() {
        UpdateListener updateListener = getGame().getUpdateListener();

        if (updateListener != null) {
            updateListener.onCreateUpdateManager(this);
        } else {
            Log.e("WXGame", "未找到更新监听器");
        }
    }

    @Override
    public void c() {

    }

    public static class Factory extends e.a {

        @Override
        public final e a(JSONObject params) {
            return new UpdateManager();
        }
    }
}
