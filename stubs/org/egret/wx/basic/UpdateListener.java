/*
 * Stand-in for the Egret WeChat mini-game runtime (not served), org.egret.wx.basic.UpdateListener:
 * the host's update module, told when the script creates its update manager.
 */
package org.egret.wx.basic;

public interface UpdateListener {
    void onCreateUpdateManager(UpdateManager manager);
}
