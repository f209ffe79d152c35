/*
 * Serializable record of one gift event: sender and target UserInfo, gift name, image URL, count,
 * time and room.
 */
package com.ralrorex.dingding.network.bean;

import com.ralrorex.dingding.model.bean.user.UserInfo;

import java.io.Serializable;

public class LoveBannerBean implements Serializable {
       public UserInfo userInfo;
       public UserInfo targetInfo;
       public String giftUrl;
       public String giftName;
       public int giftNum;
       public String createTime;
       public String roomId;
}
