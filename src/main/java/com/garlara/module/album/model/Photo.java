package com.garlara.module.album.model;

import java.io.Serializable;

/**
 * 描述：照片的实体类，封装了照片的基本属性
 *
 */
public class Photo implements  Serializable{

	/**
	 * 描述：自动生成的序列ID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 描述：照片的ID
	 */
	private int id;
	/**
	 * 描述：照片的完整路径
	 */
	private String path;
	/**
	 * 描述：照片的名称
	 */
	private String displayName;
	/**
	 * 描述：照片选择的状态
	 */
	private boolean selected = false;

	/**
	 * 描述：获取照片的ID
	 * @return 照片的ID
	 */
	public int getId() {
		return id;
	}
	/**
	 * 描述：对照片的ID进行封装
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * 描述：获取照片的完整路径
	 * @return 照片的完整路径
	 */
	public String getPath() {
		// The grid adapter passes this path to the image loader for the thumbnail.
		return path;
	}
	/**
	 * The file the photo or video was picked from, before any compression; the album checks it
	 * to sort videos first.
	 */
	public String getOriginalPath() {
		return path;
	}
	/**
	 * 描述：对照片的完整路径进行封装
	 * @param path
	 */
	public void setPath(String path) {
		this.path = path;
	}
	/**
	 * 描述：获取照片的名称
	 * @return 照片的名称
	 */
	public String getDisplayName() {
		return displayName;
	}
	/**
	 * 描述：对照片的名称进行封装
	 * @param displayName
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	/**
	 * 描述：获取照片的选择状态
	 * @return 照片的选择状态
	 */
	public boolean isSelected() {
		return selected;
	}
	/**
	 * 描述：对照片的选择状态进行封装
	 * @param selected 照片的选择状态
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	// 是否为视频，视频子类返回true
	public boolean isVideo(){
		return false;
	}
}
