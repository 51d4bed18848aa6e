/*
 * Builds the cache key constants, each starting with an environment tag from getEnvPrefix. The
 * constants are static fields, so they are fixed when the class first loads, and ServerEnv.env
 * must already hold its final value by then.
 */
package com.garlara.secret.api;

public class CacheKeys {
	public static final String STATION_KEY = getEnvPrefix() + "STATION_";
	public static final String CONVERSATION_KEY = getEnvPrefix() + "CONVERSATION_";
	public static final String TOPIC_COLLECTION_KEY = getEnvPrefix() + "TOPIC_COLLECTION_";
	public static final String TOPIC_OWNER_KEY = getEnvPrefix() + "TOPIC_OWNER_";
	public static final String ALL_KEY = getEnvPrefix() + "ALL";
	public static final String USER_KEY = getEnvPrefix() + "USER_";
	public static final String USER_FRIEND_KEY = getEnvPrefix() + "USER_FRIEND_";
	public static final String PLATFORM_ANDROID = "ANDROID";
	
	/**
	 * Returns "testTag_" only when ServerEnv.env is 101. Both 102 and every other value give an
	 * empty prefix, so the keys are then the bare names.
	 */
	public static String getEnvPrefix(){
		if(ServerEnv.env == 101){
			return "testTag_" ;
		}else if(ServerEnv.env == 102){
			return "" ;
		}else{
			return "";
		}
	}
}
