/*
 * Describes one selectable background: its URLs, name, sound, creation date kept as a string, coin
 * cost and several 0/1-style flags stored as ints. It has getters and setters only. isPlay carries
 * afinal's @Transient annotation, which keeps it out of that library's database mapping; it is not
 * a Java transient field, so Java serialization still writes it.
 */
package com.garlara.secret.entity;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Transient;

public class Backgroud  implements Serializable {

	private int id;
	private int isHot; 
	private int exchangeType ;
	private int isSound;
	private int isDynamic;
	/**
	 * isFee and coins are separate fields, so the cost in coins is stored whatever the fee flag
	 * says.
	 */
	private int isFee;
	private int coins;
	private String createDate;
	private int isDeepColor;
	/**
	 * backgroundUrl and image_url are two distinct URL fields; neither falls back to the other.
	 */
	private String backgroundUrl;
	private String backgroundName;
	private String imageSound;
	/**
	 * sbid is a long, separate from the int id above.
	 */
	private long sbid;
	private String image_url;
	@Transient
	private int isPlay = 0;
	public int getIsPlay() {
		return isPlay;
	}

	public void setIsPlay(int isPlay) {
		this.isPlay = isPlay;
	}
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIsHot() {
		return isHot;
	}

	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}

	public int getIsSound() {
		return isSound;
	}

	public void setIsSound(int isSound) {
		this.isSound = isSound;
	}

	public int getIsDynamic() {
		return isDynamic;
	}

	public void setIsDynamic(int isDynamic) {
		this.isDynamic = isDynamic;
	}

	public int getIsFee() {
		return isFee;
	}

	public void setIsFee(int isFee) {
		this.isFee = isFee;
	}

	public int getCoins() {
		return coins;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public long getSbid() {
		return sbid;
	}

	public void setSbid(long sbid) {
		this.sbid = sbid;
	}

	public int getIsDeepColor() {
		return isDeepColor;
	}

	public void setIsDeepColor(int isDeepColor) {
		this.isDeepColor = isDeepColor;
	}

	public String getBackgroundUrl() {
		return backgroundUrl;
	}

	public void setBackgroundUrl(String backgroundUrl) {
		this.backgroundUrl = backgroundUrl;
	}

	public String getBackgroundName() {
		return backgroundName;
	}

	public void setBackgroundName(String backgroundName) {
		this.backgroundName = backgroundName;
	}

	public int getExchangeType() {
		return exchangeType;
	}

	public void setExchangeType(int exchangeType) {
		this.exchangeType = exchangeType;
	}

	public String getImageSound() {
		return imageSound;
	}

	public void setImageSound(String imageSound) {
		this.imageSound = imageSound;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	
}
