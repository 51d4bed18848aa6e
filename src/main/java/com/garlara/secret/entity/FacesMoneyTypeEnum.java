/*
 * Maps reward reasons to a display name and an int index. valueOf(int) turns an index back into a
 * constant by its literal number.
 */
package com.garlara.secret.entity;

public enum FacesMoneyTypeEnum{
	DEFAULT("默认",0),
	DAILY_LOGIN("每日登陆",1),
	COMPLETE_USER_INFO("完善个人资料",2),
	CREATE_CONVERSATION("创建新话题",3),
	DATING_CHAT("与约吧用户私聊",4),
	CONVERSTION_CHAT("话题发言",5),
	JOIN_DRAW("参与iPhone6抽奖",6),
	DONATE_FACES_MONEY("两面赠送面币",7),
	SIGN_IN("签到获取面币",8);
	
	
	private String name;

	private int index;

	private FacesMoneyTypeEnum(String name, int index) {
		this.name = name;
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * Enum constants are single shared instances, so these setters change the value for every
	 * holder of that constant, while valueOf(int) still switches on the fixed numbers.
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Overloads the built-in valueOf(String); for example, 5 gives CONVERSTION_CHAT, while 0,
	 * negative numbers and anything above 8 give DEFAULT.
	 */
	public static FacesMoneyTypeEnum valueOf(int index){
		FacesMoneyTypeEnum result = FacesMoneyTypeEnum.DEFAULT;
		switch (index) {
		case 1:
			result = FacesMoneyTypeEnum.DAILY_LOGIN;
			break;
		case 2:
			result = FacesMoneyTypeEnum.COMPLETE_USER_INFO;
			break;
		case 3:
			result = FacesMoneyTypeEnum.CREATE_CONVERSATION;
			break;
		case 4:
			result = FacesMoneyTypeEnum.DATING_CHAT;
			break;
		case 5:
			result = FacesMoneyTypeEnum.CONVERSTION_CHAT;
			break;
		case 6:
			result = FacesMoneyTypeEnum.JOIN_DRAW;
			break;
		case 7:
			result = FacesMoneyTypeEnum.DONATE_FACES_MONEY;
			break;
		case 8:
			result = FacesMoneyTypeEnum.SIGN_IN;
			break;
		default:
			result = FacesMoneyTypeEnum.DEFAULT;
			break;
		}
		
		return result;
		
	}
	
	
}
