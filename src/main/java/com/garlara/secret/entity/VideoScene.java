/*
 * Plain mutable holder for one video scene: id, name, display and music flags, icon and music
 * URLs, scene strings, a sequ value and a zip file string, with getters and setters only.
 */
package com.garlara.secret.entity;

public class VideoScene {

	/**
	 * Declared as Object, so any value type is accepted and callers must check the type before
	 * use.
	 */
	private Object createDate;
	/**
	 * Also Object rather than long, so callers must check the type before use.
	 */
	private Object createDateLong;
	private String iconUrl;
	private int id;
	/**
	 * Stored as given; no flag range is checked here.
	 */
	private int isDisplay;
	private int isMusic;
	private String musicUrl;
	private String preScene;
	private String sceneModel;
	private String sceneName;
	private int sequ;
	/**
	 * Kept as a plain string; nothing here loads or checks it.
	 */
	private String zipFile;

	public Object getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Object createDate) {
		this.createDate = createDate;
	}

	public Object getCreateDateLong() {
		return createDateLong;
	}

	public void setCreateDateLong(Object createDateLong) {
		this.createDateLong = createDateLong;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIsDisplay() {
		return isDisplay;
	}

	public void setIsDisplay(int isDisplay) {
		this.isDisplay = isDisplay;
	}

	public int getIsMusic() {
		return isMusic;
	}

	public void setIsMusic(int isMusic) {
		this.isMusic = isMusic;
	}

	public String getMusicUrl() {
		return musicUrl;
	}

	public void setMusicUrl(String musicUrl) {
		this.musicUrl = musicUrl;
	}

	public String getPreScene() {
		return preScene;
	}

	public void setPreScene(String preScene) {
		this.preScene = preScene;
	}

	public String getSceneModel() {
		return sceneModel;
	}

	public void setSceneModel(String sceneModel) {
		this.sceneModel = sceneModel;
	}

	public String getSceneName() {
		return sceneName;
	}

	public void setSceneName(String sceneName) {
		this.sceneName = sceneName;
	}

	public int getSequ() {
		return sequ;
	}

	public void setSequ(int sequ) {
		this.sequ = sequ;
	}

	public String getZipFile() {
		return zipFile;
	}

	public void setZipFile(String zipFile) {
		this.zipFile = zipFile;
	}

}
