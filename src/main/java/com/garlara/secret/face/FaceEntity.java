/*
 * Data holder for one built-in face: the drawable shown, the code inserted into text, a name and a
 * delete flag.
 */
package com.garlara.secret.face;

/**
 * 功能：表情封装类
 */
public class FaceEntity {
	// 表情对应的图标
	private int iconResId;
	// 表情的符号
	private String code;
	private String name;
	/**
	 * The panel's click handler detects the backspace key by its icon resource, not by this flag.
	 */
	private boolean delete;

	
	public int getIconResId() {
		return iconResId;
	}
	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean isDelete() {
		return delete;
	}
	public void setDelete(boolean delete) {
		this.delete = delete;
	}
	
	

	
}
