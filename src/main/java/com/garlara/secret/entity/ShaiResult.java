/*
 * Holds one result record with coins, a completion flag, image URLs, scores, a comment and a
 * ranking, and builds it from a ChatMessage through createShaiResult.
 */
package com.garlara.secret.entity;

public class ShaiResult {
	
	private int miancoin;
	
	/**
	 * An int flag with no range enforced here, and createShaiResult never sets it.
	 */
	private int isComplete;
	
	private String otherImageUrl;
	
	private String imageUrl;
	
	private int instanceId;
	
	/**
	 * Scores and ranking are Strings, kept as given without parsing.
	 */
	private String score;
	
	private String comment;
	
	/**
	 * allScore is separate from score, and createShaiResult likewise leaves it null.
	 */
	private String allScore;
	
	private String radarImage;
	
	private String baseImage;
	
	private String ranking;
	

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public String getRadarImage() {
		return radarImage;
	}

	public void setRadarImage(String radarImage) {
		this.radarImage = radarImage;
	}

	public String getBaseImage() {
		return baseImage;
	}

	public void setBaseImage(String baseImage) {
		this.baseImage = baseImage;
	}

	public int getMiancoin() {
		return miancoin;
	}

	public void setMiancoin(int miancoin) {
		this.miancoin = miancoin;
	}

	public int getIsComplete() {
		return isComplete;
	}

	public void setIsComplete(int isComplete) {
		this.isComplete = isComplete;
	}

	public String getOtherImageUrl() {
		return otherImageUrl;
	}

	public void setOtherImageUrl(String otherImageUrl) {
		this.otherImageUrl = otherImageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(int instanceId) {
		this.instanceId = instanceId;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getAllScore() {
		return allScore;
	}

	public void setAllScore(String allScore) {
		this.allScore = allScore;
	}
	
	/**
	 * Copies nine of the eleven fields from the message's short getters into a new object.
	 * isComplete and allScore stay at 0 and null, so callers that need them must set them
	 * afterwards. A null message throws NullPointerException at the first getter.
	 */
	public static ShaiResult createShaiResult(ChatMessage message){
		ShaiResult shaiResult=new ShaiResult();
		shaiResult.setMiancoin(message.getMc());
		shaiResult.setScore(message.getSc());
		shaiResult.setOtherImageUrl(message.getOtiu());
		shaiResult.setImageUrl(message.getOiu());
		shaiResult.setComment(message.getComm());
		shaiResult.setRanking(message.getRk());
		shaiResult.setBaseImage(message.getBi());
		shaiResult.setRadarImage(message.getRi());
		shaiResult.setInstanceId(message.getInid());
		return shaiResult;
	}
}
