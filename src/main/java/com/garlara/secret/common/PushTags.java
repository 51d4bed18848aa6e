package com.garlara.secret.common;

import com.garlara.secret.api.CacheKeys;

/**
 * 推送标签的前缀
 */
public class PushTags {

	// 群聊标签：前缀 + cid + "_" + childId
	public static final String CONVERSATION_PREFIX = CacheKeys.CONVERSATION_KEY;
	public static final String STATION_PREFIX = CacheKeys.STATION_KEY;
	public static final String USER_PREFIX = CacheKeys.USER_KEY;
}
