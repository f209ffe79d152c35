package tech.renlefen.mgp.core;

/**
 * Stand-in for the mini-game SDK's (SudMGP, served under no name, renamed here to
 * tech.renlefen.mgp) set-up callback.
 */
public interface ISudListenerInitSDK {
    void onSuccess();

    void onFailure(int errorCode, String errorMsg);
}
