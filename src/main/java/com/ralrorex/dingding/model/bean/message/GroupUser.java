/*
 * Serializable group member with profile fields, authority and view-type codes, and a select flag
 * for UI choice.
 */
package com.ralrorex.dingding.model.bean.message;

import java.io.Serializable;

public class GroupUser implements Serializable {

    public int userId;

    public String nickName;

    public String thumbIconUrl;
    /**
     * 性别 0未设定，1男，2女
     */
    public int sex;

    public int level;
    /**
     * 0无权限，1群聊，2语音
     */
    public int flagAuthority;
    /**
     * 视图类型 0拥有者，1管理员，2群成员
     */
    public int flag;

    public boolean select;

    /**
     * Only flag is set here; the other fields keep Java defaults (0, null, false) until the caller
     * assigns them.
     */
    public GroupUser(int flag) {
        this.flag = flag;
    }
}
