/*
 * Package-private holder of a single int userId, visible only inside this package.
 */
package com.ralrorex.dingding.network.socket;

class ESRoomUserInfo {
    public int userId;
}
