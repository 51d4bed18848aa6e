package com.garlara.module.album.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：相册文件夹实体类，封装相册文件夹的基本属性
 *
 */
public class PhotoFolder implements Serializable{

	/**
	 * 描述：自动生成的序列ID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 描述：相册的类型
	 */
	private int type;
	/**
	 * 描述：相册文件夹的路径
	 */
	private String folderPath;
	/**
	 * 描述：相册的封面照片的路径
	 */
	private String coverPath;
	/**
	 * 描述：相册的名称
	 */
	private String name;
	/**
	 * 描述：相册下拥有的照片集合(包含照片的完整路径，照片的ID,照片的名称)
	 */
	private List<Photo> photos;
	
	/**
	 * 描述：获取相册的类型
	 * @return 相册的类型
	 */
	public int getType() {
		// -100 marks the camera entry in the folder adapter; other values show as normal folders.
		return type;
	}
	/**
	 * 描述：设置相册的类型
	 * @param type
	 */
	public void setType(int type) {
		this.type = type;
	}
	/**
	 * 描述：获取相册文件夹的路径
	 * @return 相册文件夹的路径
	 */
	public String getFolderPath() {
		return folderPath;
	}
	/**
	 * 描述：对照片文件夹的路径进行封装
	 * @param folderPath
	 */
	public void setFolderPath(String folderPath) {
		this.folderPath = folderPath;
	}
	/**
	 * 描述：获取相册封面照片的路径
	 * @return 相册封面照片的路径
	 */
	public String getCoverPath() {
		return coverPath;
	}
	/**
	 * 描述：对相册封面照片的路径进行封装
	 * @param coverPath
	 */
	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}
	/**
	 * 描述：获取相册的名称
	 * @return 相册的名称
	 */
	public String getName() {
		return name;
	}
	/**
	 * 描述：对相册的名称进行封装
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 描述：获取相册下拥有的照片集合
	 * @return 相册下拥有的照片集合
	 */
	public List<Photo> getPhotos() {
		// Returns the stored list itself, so changes made by callers show up in the adapter
		// counts.
		return photos;
	}
	/**
	 * 描述：对相册下拥有的照片集合进行封装
	 * @param photos
	 */
	public void setPhotos(List<Photo> photos) {
		this.photos = photos;
	}
}
