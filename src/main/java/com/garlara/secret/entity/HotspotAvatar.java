/*
 * Carries the same two avatar strings that Hotspot holds, avatar and normalavatar, with plain
 * accessors and no logic.
 */
package com.garlara.secret.entity;

public class HotspotAvatar {
	private String avatar;
	private String normalavatar;
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getNormalavatar() {
		return normalavatar;
	}
	public void setNormalavatar(String normalavatar) {
		this.normalavatar = normalavatar;
	}
	
	
}
