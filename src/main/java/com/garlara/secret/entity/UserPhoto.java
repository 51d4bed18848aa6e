/*
 * Photo or video album entry with its URLs, counters, per-user flags and a local path or bitmap.
 * An imageId of -1 marks a placeholder entry made by getDefault, and the static helpers skip or
 * detect such entries. Setting albumCate also sets isVideo, and setting videoUrl also overwrites
 * path, so the order of setter calls decides the final path.
 */
package com.garlara.secret.entity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class UserPhoto implements Serializable{
	/**
	 * -1 is reserved for placeholder entries; see getDefault and isDefault.
	 */
	private int imageId;
	private String imgUrl;
	private String imgUrl1;
	private String imgUrl2;
	private String imgUrl3;
	private String thumbnail;
	private String blurUrl;
	private int albumType;
	private int supportNum;
	private int stepNum;
	private int commentNum;
	private int miancoinsNum;
	private int totalMiancoins;
	
	/**
	 * Also written by setVideoUrl, so a later setVideoUrl call replaces a path set here.
	 */
	private String path;
	private Bitmap bitmap;
	private int isSpend;
	private int isStep;
	private int isSupport;	// 是否点赞标志位
	private int albumCate;	// 是否为视频标志位
	/**
	 * Derived in setAlbumCate: true only when albumCate is 1.
	 */
	private boolean isVideo;
	private String videoUrl;//视频播放地址
	
	public int getImageId() {
		return imageId;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public int getAlbumType() {
		return albumType;
	}
	public void setAlbumType(int albumType) {
		this.albumType = albumType;
	}
	public int getSupportNum() {
		return supportNum;
	}
	public void setSupportNum(int supportNum) {
		this.supportNum = supportNum;
	}
	public int getStepNum() {
		return stepNum;
	}
	public void setStepNum(int stepNum) {
		this.stepNum = stepNum;
	}
	public int getCommentNum() {
		return commentNum;
	}
	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}
	public int getMiancoinsNum() {
		return miancoinsNum;
	}
	public void setMiancoinsNum(int miancoinsNum) {
		this.miancoinsNum = miancoinsNum;
	}
	public int getTotalMiancoins() {
		return totalMiancoins;
	}
	public void setTotalMiancoins(int totalMiancoins) {
		this.totalMiancoins = totalMiancoins;
	}
	public int getIsSpend() {
		return isSpend;
	}
	public void setIsSpend(int isSpend) {
		this.isSpend = isSpend;
	}
	public int getIsStep() {
		return isStep;
	}
	public void setIsStep(int isStep) {
		this.isStep = isStep;
	}
	public int getIsSupport() {
		return isSupport;
	}
	public void setIsSupport(int isSupport) {
		this.isSupport = isSupport;
	}
	public void setImageId(int imageId) {
		this.imageId = imageId;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	public String getBlurUrl() {
		return blurUrl;
	}
	public void setBlurUrl(String blurUrl) {
		this.blurUrl = blurUrl;
	}
	public String getImgUrl1() {
		return imgUrl1;
	}
	public void setImgUrl1(String imgUrl1) {
		this.imgUrl1 = imgUrl1;
	}
	public String getImgUrl2() {
		return imgUrl2;
	}
	public void setImgUrl2(String imgUrl2) {
		this.imgUrl2 = imgUrl2;
	}
	public String getImgUrl3() {
		return imgUrl3;
	}
	public void setImgUrl3(String imgUrl3) {
		this.imgUrl3 = imgUrl3;
	}
	
	
	/**
	 * Builds a placeholder that carries only an album type and the -1 id; every other field stays
	 * at its default.
	 */
	public static UserPhoto getDefault(int albumType){
		UserPhoto defaultPhoto =  new UserPhoto();
		defaultPhoto.setImageId(-1);
		defaultPhoto.setAlbumType(albumType);
		return defaultPhoto;
	}
	
	public boolean isDefault(){
		return imageId == -1;
	}
	
	// 拼接非默认图片的地址，以逗号分隔
	public static String toUrlStrings(List<UserPhoto> list){
		StringBuilder builder = new StringBuilder();
		if(list != null && list.size() > 0){
			for(UserPhoto up : list){
				if(!up.isDefault() && !TextUtils.isEmpty(up.getImgUrl())) {
					builder.append(up.getImgUrl());
					builder.append(",");
				}
			}
			if(builder.length() > 0){
				builder.deleteCharAt(builder.length() - 1);
			}
		}
		return builder.toString();
	}
	
	/**
	 * True as soon as any entry has imageId -1; a null or empty list gives false.
	 */
	public static boolean contansDefault(List<UserPhoto> list){
		if(list != null && list.size() > 0){
			for(UserPhoto up : list){
				if(up.isDefault()){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Un-liking lowers supportNum but clamps it at 0, so a count of 0 with isSupport 1 stays 0.
	 * Any isSupport other than 1 counts as not liked and is raised.
	 */
	public void toggleSupport(){
		if(this.isSupport == 1){
			this.supportNum--;
			if(this.supportNum < 0){
				this.supportNum = 0;
			}
			this.isSupport = 0;
		} else {
			this.supportNum++;
			this.isSupport = 1;
		}
	}
	
	public boolean isVideo() {
		return isVideo;
	}
	public void setVideo(boolean isVideo) {
		this.isVideo = isVideo;
	}
	
	
	public int getAlbumCate() {
		return albumCate;
	}
	
	/**
	 * Only 1 sets isVideo true; any other value, including 0, sets it false.
	 */
	public void setAlbumCate(int albumCate) {
		this.albumCate = albumCate;
		if(albumCate == 1){
			this.setVideo(true);
		}else {
			
			this.setVideo(false);
		}
	}
	
	public String getVideoUrl() {
		return videoUrl;
	}
	/**
	 * Copies the URL into path as well, replacing any earlier path.
	 */
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
		this.setPath(videoUrl);
	}
	
}
