/*
 * Holds string tag constants built from a prefix chosen by Config.enviroment, so test builds get
 * tags distinct from production ones.
 */
package com.garlara.secret.util;

public class TagConstans {
	public static final String CLIENT = "ANDROID";

	/**
	 * These static finals are computed once, when the class initializes; changing
	 * Config.enviroment afterwards does not change them. With 101 this is "testTag_STATION_", with
	 * 102 it is "STATION_".
	 */
	public static final String SPACESTATION = getTagPrefix() + "STATION_";

	public static final String CONVERSATION = getTagPrefix() + "CONVERSATION_";

	public static final String TOPIC_COLLECTION = getTagPrefix() + "TOPIC_COLLECTION_";

	public static final String TOPIC_OWNER = getTagPrefix() + "TOPIC_OWNER_";

	// 全部
	public static final String ALL = getTagPrefix() + "ALL";

	public static final String USER = getTagPrefix() + "USER_";

	public static final String USER_FRIEND = getTagPrefix() + "USER_FRIEND_";

	/**
	 * Any value other than 101 yields the empty prefix, the same as 102.
	 */
	public static String getTagPrefix() {
		String tagPrefix = "";
		// 101: test environment, 102: production environment
		if (Config.enviroment == 101)
			tagPrefix = "testTag_";
		else if (Config.enviroment == 102)
			tagPrefix = "";
		return tagPrefix;
	}
}
