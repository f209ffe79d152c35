/*
 * Public album id, title and small cover URL for one radio album.
 */
package com.ralrorex.dingding.network.bean;

public class RadioVO {
    public int albumId;
    public String albumTitle;
    public String coverUrlSmall;
}
