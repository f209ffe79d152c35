/*
 * Three public strings: an invite title, an image URL and a link URL.
 */
package com.ralrorex.dingding.network.bean;

public class VoiceInvite {
    public String inviteTitle;
    public String inviteImageURL;
    public String inviteUrl;
}
