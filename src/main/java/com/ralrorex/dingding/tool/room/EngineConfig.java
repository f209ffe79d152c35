/*
 * Holds the channel, client role and user id; reset() clears only the channel.
 */
package com.ralrorex.dingding.tool.room;

/**
 * 声网相关配置
 */
public class EngineConfig {
    public String mChannel;
    public int mClientRole;
    //用户id
    public int mUid;

    public void reset() {
        mChannel = null;
    }

    EngineConfig() {
    }
}
