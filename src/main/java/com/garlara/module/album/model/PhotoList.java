package com.garlara.module.album.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：用于封装照片列表
 *
 */
public class PhotoList implements Serializable{

	/**
	 * 描述：自动生成的序列ID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 描述：照片的集合
	 */
	private List<Photo> photos;
	
	/**
	 * 描述：获取照片的集合
	 * @return 照片的集合
	 */
	public List<Photo> getPhotos() {
		// May be null until setPhotos is called.
		return photos;
	}
	/**
	 * 描述：对照片的集合进行封装
	 * @param photos 照片的集合
	 */
	public void setPhotos(List<Photo> photos) {
		this.photos = photos;
	}
}
