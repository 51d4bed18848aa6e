/*
 * Stand-in for the Umeng share SDK's SocializeEntity (com.umeng.socialize, not served by a registry): what a share
 * was about (its descriptor and the text meant for it).
 */
package com.umeng.socialize.bean;

public class SocializeEntity {

    public final String descriptor;
    public final String shareContent;

    public SocializeEntity(String descriptor, String shareContent) {
        this.descriptor = descriptor;
        this.shareContent = shareContent;
    }
}
