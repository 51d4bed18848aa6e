/*
 * Defines six int notification IDs, 8001 to 8006, for friend-request and couple events as their
 * doc comments name them; the class holds constants only.
 */
package com.garlara.secret.util;

public class NotificationConstans {
	
	/**
	 * 同意添加好友
	 */
	public static final int ID_RELATION_AGREE=8001;
	/**
	 * 添加好友
	 */
	public static final int ID_RELATION_REQUEST=8002;
	/**
	 * 解除情侣
	 */
	public static final int ID_PAIR_DELETE=8003;
	/**
	 * 同意解除情侣
	 */
	public static final int ID_PAIR_AGREE_DELETE=8004;
	/**
	 * 情侣染点头像
	 */
	public static final int ID_PAIR_STAY=8005;
	/**
	 * 情侣同意染点头像
	 */
	public static final int ID_PAIR_AGREE_STAY=8006;
}
