/*
 * Holds the action strings for the app's broadcast intents, all under the
 * "com.garlara.secret.action." prefix, so senders and receivers match on one shared constant.
 */
package com.garlara.secret.extra;

/**
 * 广播事件类型
 * 
 */
public class Action {
	public static final String ACTION_INPUTING = "com.garlara.secret.action.isInputing";
	public static final String ACTION_TIME_COUNT = "com.garlara.secret.action.time_count";
	public static final String ACTION_VINDICATE = "com.garlara.secret.action.vindicate";
	public static final String ACTION_PAIR = "com.garlara.secret.action.pair";
	public static final String ACTION_AGREE_PAIR = "com.garlara.secret.action.agreepair";
	/**
	 * These three values use upper-case suffixes; intent actions are compared as exact,
	 * case-sensitive strings, so the value must be used as written.
	 */
	public static final String ACTION_ONMESSAGE = "com.garlara.secret.action.ONMESSAGE";
	public static final String ACTION_ONHANDLE = "com.garlara.secret.action.ONHANDLE";
	public static final String ACTION_UPDATE_MANAGER = "com.garlara.secret.action.updateManager";
	public static final String ACTION_ONDELIVERMESSAGE = "com.garlara.secret.action.ONDELIVERMESSAGE";
	public static final String ACTION_INVITE_SCORE = "com.garlara.secret.action.invite_score";
	public static final String ACTION_SPACE_INVITE = "com.garlara.secret.action.spaceinvite";
	/**
	 * The value ends in "bg_change", not "space_bg_change"; receivers match the value, not the
	 * constant name.
	 */
	public static final String ACTION_SPACE_BG_CHANGE = "com.garlara.secret.action.bg_change";
	public static final String ACTION_PROPS = "com.garlara.secret.action.props";
	public static final String ACTION_NEW_NOTICE = "com.garlara.secret.action.newNotice";

}
