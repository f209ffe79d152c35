/*
 * Plain holder for one row of a group list: id, name, icon and remark type.
 */
package com.ralrorex.dingding.model.bean.message;

public class GroupList {
    public int groupId;
    public String groupName;
    public String groupIcon;
    public String remarkType;
}
