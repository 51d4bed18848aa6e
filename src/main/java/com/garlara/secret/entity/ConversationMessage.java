/*
 * Holds one chat message's sender profile, content, location, game and coin fields, and turns them
 * into a Chat record. getChat() builds that Chat lazily through the static
 * getChat(ConversationMessage), which copies the sender and content fields, stamps the current
 * session user and the current time, and swaps in a local file URI when a replacement avatar path
 * is set. The built Chat is cached in the chat field, so setter calls made afterwards do not reach
 * it unless setChat replaces it. The linked Conversation only supplies the mark value.
 */
package com.garlara.secret.entity;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.UserSession;

import java.util.Date;

public class ConversationMessage {

	private long experssionId;
	private String coupleNickname;
	private int	showType;
	private String atUserInfo;
	private long showMsgId;
	private String atUserAvatar;
	private String luckyId;
	private int isTask;
	private int gameId;
	private int coinsNum;
	private int totalCoins;
	private int gameCategory;
	private int needSex;
	private int needType;
	private String forwardMsg;
	private String whisper;
	private long cid;
	private long childId;
	private String posterId;
	private String nickName;
	private double lat;
	private double lng;
	private String city;
	private int category;
	private int level;
	private int hasMask;
	private String avatar;
	private int sex;
	private int authority;
	/**
	 * Drives isPicture and isPictureOrEmo and is copied into the built Chat.
	 */
	private int chatType;
	private String content;
	private String contentDetail;
	private String photoUrl;
	/**
	 * The static getChat does not copy this value; it stamps the Chat with a new Date instead.
	 */
	private Date chatTime;
	/**
	 * Cache filled by getChat() on its first call and reused after that.
	 */
	private Chat chat;
	/**
	 * Only read by getMark(); when null the mark is 0.
	 */
	private Conversation conversation;
	private int mediaDuration;
	private int conversationType;
	/**
	 * When non-null, the static getChat turns this path into a file URI and uses it as the Chat's
	 * avatar instead of avatar.
	 */
	private String modifyAvatarFilePath = null;
	private boolean isResend = false;
	/**
	 * Starts at 0 and is copied unchanged into the built Chat's chatIndex.
	 */
	private long chatIndex = 0;
	private String messageDetail;
	private long sid;
	private String college;
	private String grade;

	public String getAtUserInfo() {
		return atUserInfo;
	}

	public void setAtUserInfo(String atUserInfo) {
		this.atUserInfo = atUserInfo;
	}

	public String getWhisper() {
		return whisper;
	}

	public void setWhisper(String whisper) {
		this.whisper = whisper;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public int getCoinsNum() {
		return coinsNum;
	}

	public void setCoinsNum(int coinsNum) {
		this.coinsNum = coinsNum;
	}

	public int getTotalCoins() {
		return totalCoins;
	}

	public void setTotalCoins(int totalCoins) {
		this.totalCoins = totalCoins;
	}

	public int getNeedSex() {
		return needSex;
	}

	public void setNeedSex(int needSex) {
		this.needSex = needSex;
	}

	public int getNeedType() {
		return needType;
	}

	public void setNeedType(int needType) {
		this.needType = needType;
	}

	public int getIsTask() {
		return isTask;
	}

	public void setIsTask(int isTask) {
		this.isTask = isTask;
	}

	public String getLuckyId() {
		return luckyId;
	}

	public void setLuckyId(String luckyId) {
		this.luckyId = luckyId;
	}

	public long getShowMsgId() {
		return showMsgId;
	}

	public void setShowMsgId(long showMsgId) {
		this.showMsgId = showMsgId;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public long getExperssionId() {
		return experssionId;
	}

	public void setExperssionId(long experssionId) {
		this.experssionId = experssionId;
	}

	public long getSid() {
		return sid;
	}

	public void setSid(long sid) {
		this.sid = sid;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public long getCid() {
		return cid;
	}

	public void setCid(long cid) {
		this.cid = cid;
	}

	public long getChildId() {
		return childId;
	}

	public void setChildId(long childId) {
		this.childId = childId;
	}

	public String getPosterId() {
		return posterId;
	}

	public void setPosterId(String posterId) {
		this.posterId = posterId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getHasMask() {
		return hasMask;
	}

	/**
	 * True only when hasMask is exactly 0; any other value, such as 1, gives false.
	 */
	public boolean isInMask() {
		return getHasMask() == 0;
	}

	public void setHasMask(int hasMask) {
		this.hasMask = hasMask;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAtUserAvatar() {
		return atUserAvatar;
	}

	public void setAtUserAvatar(String atUserAvatar) {
		this.atUserAvatar = atUserAvatar;
	}

	public int getChatType() {
		return chatType;
	}

	public void setChatType(int chatType) {
		this.chatType = chatType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContentDetail() {
		return contentDetail;
	}

	public void setContentDetail(String contentDetail) {
		this.contentDetail = contentDetail;
	}

	public int getMediaDuration() {
		return mediaDuration;
	}

	public void setMediaDuration(int mediaDuration) {
		this.mediaDuration = mediaDuration;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getConversationType() {
		return conversationType;
	}

	public void setConversationType(int conversationType) {
		this.conversationType = conversationType;
	}

	public String getModifyAvatarFilePath() {
		return modifyAvatarFilePath;
	}

	public void setModifyAvatarFilePath(String modifyAvatarFilePath) {
		this.modifyAvatarFilePath = modifyAvatarFilePath;
	}

	public int getAuthority() {
		return authority;
	}

	public void setAuthority(int authority) {
		this.authority = authority;
	}

	public boolean isResend() {
		return isResend;
	}

	public void setResend(boolean isResend) {
		this.isResend = isResend;
	}

	/**
	 * Builds the Chat on the first call and returns the same instance afterwards; fields changed
	 * after that first call are not copied into it.
	 */
	public Chat getChat() {
		if (chat == null) {
			chat = getChat(this);
		}
		return chat;
	}

	/**
	 * Passing null drops the cache, so the next getChat() builds a fresh Chat from the current
	 * fields.
	 */
	public void setChat(Chat chat) {
		this.chat = chat;
	}

	// 返回一个自己的chat
	public static Chat getChat(ConversationMessage conversationMessage) {
		// Each call makes a new Chat; the instance getChat() caches the result, this static one
		// does not.
		Chat chat = new Chat();
		// userId is set only while a session user exists; with no session the Chat keeps whatever
		// default Chat gives it.
		if(UserSession.hasCurrentUser()){
			chat.setUserId(UserSession.getCurrentUserId());
		}
		chat.setCid(conversationMessage.getCid());
		chat.setChildId(conversationMessage.getChildId());
		chat.setPosterId(conversationMessage.getPosterId());
		chat.setChatType(conversationMessage.getChatType());
		chat.setSex(conversationMessage.getSex());
		chat.setAuthority(conversationMessage.getAuthority());
		chat.setNickname(conversationMessage.getNickName());
		// The same hasMask value feeds both the anonymous flag and the mask flag of the Chat.
		chat.setIsAnonymous(conversationMessage.getHasMask());
		chat.setHasMask(conversationMessage.getHasMask());
		chat.setAtUserAvatar(conversationMessage.getAtUserAvatar());
		chat.setAvatar(conversationMessage.getAvatar());
		chat.setShowType(conversationMessage.getShowType());
		// Runs after setAvatar so that a non-null replacement path wins over the avatar URL; with
		// a null path the avatar URL stays.
		if (conversationMessage.getModifyAvatarFilePath() != null) {
			chat.setAvatar(ImageUtils.toFileUri(conversationMessage.getModifyAvatarFilePath()));
		}
		chat.setContent(conversationMessage.getContent());
		chat.setContentDetail(conversationMessage.getContentDetail());
		chat.setMediaDuration(conversationMessage.getMediaDuration());
		// The Chat time is the moment of building, not this message's chatTime field.
		chat.setChatTime(new Date());
		// gameId is carried over as the Chat's nvid.
		chat.setNvid(conversationMessage.getGameId());
		// 聊天序号
		chat.setChatIndex(conversationMessage.getChatIndex());
		chat.setMessageDetail(conversationMessage.getMessageDetail());
		chat.setCollege(conversationMessage.getCollege());
		chat.setGrade(conversationMessage.getGrade());
		// Fields such as lat, lng, city, whisper, luckyId, forwardMsg and the coin counts are not
		// copied into the Chat.
		return chat;
	}

	public Conversation getConversation() {
		return conversation;
	}

	public void setConversation(Conversation conversation) {
		this.conversation = conversation;
	}

	public long getChatIndex() {
		return chatIndex;
	}

	public void setChatIndex(long chatIndex) {
		this.chatIndex = chatIndex;
	}

	public Date getChatTime() {
		return chatTime;
	}

	public void setChatTime(Date chatTime) {
		this.chatTime = chatTime;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	/**
	 * Also overwrites content and contentDetail with the same URL, so a later setContent or
	 * setContentDetail call changes them again; call those after this one if they must differ from
	 * the URL.
	 */
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
		content = photoUrl;
		contentDetail = photoUrl;
	}

	/**
	 * Reads the mark from the linked Conversation, falling back to 0 when none is set.
	 */
	public int getMark() {
		return conversation != null ? conversation.getMark() : 0;
	}

	/**
	 * True only for chatType 1.
	 */
	public boolean isPicture() {
		return 1 == chatType;
	}

	/**
	 * True for chatType 1 or 24; every other value gives false.
	 */
	public boolean isPictureOrEmo() {
		return 1 == chatType || 24 == chatType;
	}

	public String getForwardMsg() {
		return forwardMsg;
	}

	public void setForwardMsg(String forwardMsg) {
		this.forwardMsg = forwardMsg;
	}

	public int getGameCategory() {
		return gameCategory;
	}

	public void setGameCategory(int gameCategory) {
		this.gameCategory = gameCategory;
	}

	public String getCoupleNickname() {
		return coupleNickname;
	}

	public void setCoupleNickname(String coupleNickname) {
		this.coupleNickname = coupleNickname;
	}

	public String getMessageDetail() {
		return messageDetail;
	}

	public void setMessageDetail(String messageDetail) {
		this.messageDetail = messageDetail;
	}

	public String getCollege() {
		return college;
	}

	public void setCollege(String college) {
		this.college = college;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}
}
