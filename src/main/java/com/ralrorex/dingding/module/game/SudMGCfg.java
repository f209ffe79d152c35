package com.ralrorex.dingding.module.game;

/**
 * Global mini-game settings (AppConfig.kSudMGCfg).
 */
public class SudMGCfg {

    /**
     * When set, the game is paused while its screen is in the background.
     */
    public boolean pauseMGSwitch = false;
}
