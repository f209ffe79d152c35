package tech.renlefen.mgp.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.nio.ByteBuffer;

/**
 * Stand-in for the mini-game SDK's entry point (SudMGP, tech.sud.mgp, renamed here to
 * tech.renlefen.mgp; not served by any registry). The games are loaded from the maker's service
 * after it accepts the app's id and key; that service is not here, so the SDK set-up is refused
 * and no game is loaded, each reported through the app's own callbacks.
 */
public class SudMGP {
    public static final int ERROR_SERVICE_UNAVAILABLE = -1;

    /**
     * Always reports failure at once, before returning, without reaching any service; the real SDK
     * checks the app id and key with its service and calls onSuccess when it accepts them.
     */
    public static void initSDK(Context context, String appId, String appKey, boolean isTestEnv, ISudListenerInitSDK listener) {
        listener.onFailure(ERROR_SERVICE_UNAVAILABLE, "mini-game service unavailable");
    }

    /**
     * Gives a handle whose view is empty: the game mgId is not loaded, which the game log says.
     */
    public static ISudFSTAPP loadMG(Activity activity, String userId, String roomId, String code, long mgId,
                                    String language, ISudFSMMG fsmMG) {
        fsmMG.onGameLog("game " + mgId + " not loaded: mini-game service unavailable");
        // The real SDK loads game mgId and returns a handle whose view shows it; here the view is
        // an empty FrameLayout and no game ever starts.
        return new NoGame(new FrameLayout(activity), fsmMG);
    }

    private static class NoGame implements ISudFSTAPP {
        private final View mView;
        private final ISudFSMMG mFsmMG;

        NoGame(View view, ISudFSMMG fsmMG) {
            mView = view;
            mFsmMG = fsmMG;
        }

        @Override
        public View getGameView() {
            return mView;
        }

        @Override
        public boolean startMG() {
            return false;
        }

        @Override
        public boolean playMG() {
            return false;
        }

        @Override
        public boolean pauseMG() {
            return false;
        }

        @Override
        public boolean stopMG() {
            return false;
        }

        @Override
        public boolean destroyMG() {
            mFsmMG.onGameDestroyed();
            return true;
        }

        @Override
        public void updateCode(String code, ISudListenerNotifyStateChange listener) {
            notLoaded(listener);
        }

        @Override
        public boolean notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener) {
            notLoaded(listener);
            return false;
        }

        /**
         * No game, so no player has any state: an empty JSON object.
         */
        @Override
        public String getPlayerState(String userId, String state) {
            return "{}";
        }

        @Override
        public void pushAudio(ByteBuffer data, int size) {
        }

        private void notLoaded(ISudListenerNotifyStateChange listener) {
            if (listener != null) {
                listener.onFailure(ERROR_SERVICE_UNAVAILABLE, "no game loaded");
            }
        }
    }
}
