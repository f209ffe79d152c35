/*
 * Serializable group settings: id, grade, name, intro, notice, int flags for do-not-disturb, top
 * and authority, a group number, and the member list.
 */
package com.ralrorex.dingding.model.bean.message;

import java.io.Serializable;
import java.util.List;

public class ChatGroupSet implements Serializable {
    public int groupId;
    public int groupGrade;
    public String groupName;
    public String groupIntro;
    public String groupNotice;
    public int notDisturb;
    public int flagTop;
    public int groupNum;
    public int flagAuthority;
    /**
     * Member entries use GroupUser, whose flag field sets the view type for each entry.
     */
    public List<GroupUser> groupUser;
}
