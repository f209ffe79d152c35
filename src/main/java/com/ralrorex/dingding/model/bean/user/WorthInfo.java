/*
 * Named worth entry with an icon id; the name-only constructor leaves iconId at 0 and worth null.
 */
package com.ralrorex.dingding.model.bean.user;

import java.io.Serializable;

public class WorthInfo implements Serializable {

    public int iconId;
    public String name;
    public String worth;

    public WorthInfo(String name) {
        this.name = name;
    }

    public WorthInfo(int iconId, String name, String worth) {
        this.iconId = iconId;
        this.name = name;
        this.worth = worth;
    }
}
