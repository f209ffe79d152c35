package tech.renlefen.mgp.core;

/**
 * Stand-in for the mini-game SDK's (tech.renlefen.mgp) answer to a state sent to the game. The app
 * passes none (null).
 */
public interface ISudListenerNotifyStateChange {
    void onFailure(int errorCode, String errorMsg);
}
