/*
 * Holds one avatar icon URL; the field is public, so it can be read or written without the
 * accessors.
 */
package com.garlara.secret.entity;

public class AvatarIcon {
	
	//头像图标地址
	public String iconUrl;
	
	

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	
	
}
