/*
 * Plain data holder for one privilege tied to a user level, with an id, name, content text, detail
 * description and icon address. LevelPrivilegeSet groups these under a level number.
 */
package com.garlara.secret.entity;

public class LevelPrivilege {

	private int privilegeId;
	private String privilegeName;
	private String privilegeContent;
	/**
	 * The level this privilege belongs to; LevelPrivilegeSet keeps its own level separately and
	 * does not check that the two match.
	 */
	private int userLevel;
	private String detailDesc;
	private String iconAddr;

	public int getPrivilegeId() {
		return privilegeId;
	}

	public void setPrivilegeId(int privilegeId) {
		this.privilegeId = privilegeId;
	}

	public String getPrivilegeName() {
		return privilegeName;
	}

	public void setPrivilegeName(String privilegeName) {
		this.privilegeName = privilegeName;
	}

	public String getPrivilegeContent() {
		return privilegeContent;
	}

	public void setPrivilegeContent(String privilegeContent) {
		this.privilegeContent = privilegeContent;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public String getDetailDesc() {
		return detailDesc;
	}

	public void setDetailDesc(String detailDesc) {
		this.detailDesc = detailDesc;
	}

	public String getIconAddr() {
		return iconAddr;
	}

	public void setIconAddr(String iconAddr) {
		this.iconAddr = iconAddr;
	}

}
