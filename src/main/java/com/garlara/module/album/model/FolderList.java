/*
 * Serializable wrapper so a list of album folders can travel as one object; the setter stores the
 * given list reference as it is.
 */
package com.garlara.module.album.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：用于封装文件夹列表
 *
 */
public class FolderList implements Serializable{

	/**
	 * 描述：自动生成的序列ID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 描述：文件夹的集合
	 */
	private List<PhotoFolder> folders;
	
	/**
	 * 描述：获取文件夹的集合
	 * @return 文件夹的集合
	 */
	public List<PhotoFolder> getFolders() {
		return folders;
	}
	/**
	 * 描述：对文件夹的集合进行封装
	 * @param folders
	 */
	public void setFolders(List<PhotoFolder> folders) {
		this.folders = folders;
	}
}
