/*
 * Holds one family's name together with the list of guild rooms under it.
 */
package com.ralrorex.dingding.model.bean.guild;

import java.io.Serializable;
import java.util.List;

public class FamilyBean  implements Serializable {
    public  String guildName; //家族名
    public List<Guild> guildRoomList;
}
