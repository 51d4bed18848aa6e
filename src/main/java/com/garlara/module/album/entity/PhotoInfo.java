package com.garlara.module.album.entity;

import java.io.Serializable;

/**
 * One photo picked for a chat: where its file lies, as the chat photo strip shows it.
 */
public class PhotoInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The photo's file, as a path or URI the image loader accepts. */
	private String path_file;

	public PhotoInfo() {
	}

	public PhotoInfo(String pathFile) {
		this.path_file = pathFile;
	}

	public String getPath_file() {
		return path_file;
	}

	public void setPath_file(String pathFile) {
		this.path_file = pathFile;
	}
}
