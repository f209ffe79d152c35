package tech.renlefen.mgp.core;

/**
 * Stand-in for the mini-game SDK's (tech.renlefen.mgp) handle through which the app answers a
 * question from the game.
 */
public interface ISudFSMStateHandle {
    void success(String dataJson);
}
