package tech.renlefen.mgp.core;

import android.view.View;

import java.nio.ByteBuffer;

/**
 * Stand-in for the mini-game SDK's (tech.renlefen.mgp) app-to-game handle of a loaded game.
 */
public interface ISudFSTAPP {
    View getGameView();

    boolean startMG();

    boolean playMG();

    boolean pauseMG();

    boolean stopMG();

    boolean destroyMG();

    void updateCode(String code, ISudListenerNotifyStateChange listener);

    boolean notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener);

    String getPlayerState(String userId, String state);

    void pushAudio(ByteBuffer data, int size);
}
