package tech.renlefen.mgp.core;

/**
 * Stand-in for the mini-game SDK's (tech.renlefen.mgp) game-to-app callbacks: the ones the app
 * implements.
 */
public interface ISudFSMMG {
    void onGameLog(String log);

    void onGameStarted();

    void onGameDestroyed();

    void onExpireCode(ISudFSMStateHandle handle, String dataJson);

    void onGetGameViewInfo(ISudFSMStateHandle handle, String dataJson);

    void onGetGameCfg(ISudFSMStateHandle handle, String dataJson);

    void onGameStateChange(ISudFSMStateHandle handle, String state, String dataJson);

    void onPlayerStateChange(ISudFSMStateHandle handle, String userId, String state, String dataJson);
}
