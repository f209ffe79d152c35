/*
 * Serializable holder for one user entry of a follow or fans list.
 */
package com.ralrorex.dingding.model.bean.addressbook;

import java.io.Serializable;

public class FollowFansBean implements Serializable{
   public String userId;
   public String nickName;
   public int sex;
   public int level;
   public int vip;
   public int isFollow;
   public String thumbIconUrl;

}
