/*
 * Splits comma-joined nickname and avatar strings into arrays when they are set, and records the
 * avatar count.
 */
package com.garlara.secret.entity;

import com.garlara.framework.util.ImageUtils;

public class ConversationAvatar {
	private String avatar;
	private String nickname;
	private String[] nicknames;
	private String[] avatars;
	private int avatarSize;
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
		if(ImageUtils.isNotEmpty(nickname)) {
			nicknames = nickname.split(",");
		}
	}
	public String[] getNicknames() {
		return nicknames;
	}
	public void setNicknames(String[] nicknames) {
		this.nicknames = nicknames;
	}
	public String getAvatar() {
		return avatar;
	}
	/**
	 * Non-empty input is split on commas and avatarSize is set to the piece count: "a,b,c" gives
	 * 3. String.split drops trailing empty pieces, so "a,b," gives 2. Input that
	 * ImageUtils.isNotEmpty rejects keeps the previous array and size.
	 */
	public void setAvatar(String avatar) {
		this.avatar = avatar;
		if(ImageUtils.isNotEmpty(avatar)) {
			avatars = avatar.split(",");
			
			if(avatars != null) {
				avatarSize = avatars.length;
			}
		}
	}

	public int getAvatarSize() {
		return avatarSize;
	}

	public void setAvatarSize(int avatarSize) {
		this.avatarSize = avatarSize;
	}
	public String[] getAvatars() {
		return avatars;
	}
	public void setAvatars(String[] avatars) {
		this.avatars = avatars;
	}

}
