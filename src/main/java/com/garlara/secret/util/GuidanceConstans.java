/*
 * Tracks which first-use guidance tips have been shown by storing a marker in shared preferences
 * under the tip's key. save writes the key with itself as the value, and isShown treats any
 * non-empty stored value as shown. The int overload looks up the decimal text of a tip code, so
 * save("105") marks TIP_GROUPSEARCH_HOTSOPT as shown.
 */
package com.garlara.secret.util;

import android.content.Context;
import android.text.TextUtils;

import com.garlara.framework.util.DataProvider;

/**
 * 新手引导提示
 */
public class GuidanceConstans {
	
	// 秘果界面提示(从100开始)
	public static final int TIP_GROUP = 100;
	// 图片墙提示(从101开始)
	public static final int TIP_CHAT_IMAGE_WALL = 101;
	// 闲聊添加好友新手提示(102)
	public static final int TIP_CHAT_INVITE_FRIENDS = 102;	
	// 【秘果】视角群聊-所有人头像新手引导层(103)
	public static final int TIP_CHAT_AVATAR_OTHER = 103;
	// 【秘果】视角群聊-本人头像新手引导层(104)
	public static final int TIP_CHAT_AVATAR_OWNER = 104;
	// 群搜索新手引导(105)
	public static final int TIP_GROUPSEARCH_HOTSOPT = 105;
	// 【秘果】直发提示(106)
	public static final int TIP_MYSPACE_FORWARD = 106;
	// 群类界面提示(107)
	public static final int TIP_CONVERSATION_GROUP = 107;
	// 闲聊界面提示(108)
	public static final int TIP_CONVERSATION_SINGLE = 108;
	/**
	 * More tip codes in the same numbering; like the others, they become preference keys through
	 * their decimal text.
	 */
	public static final int TIP_CHAT_MASK = 109;
	public static final int TIP_SEETING_REMIND = 110;
	public static final int TIP_MASK = 111;
	// 我的虚拟恋人提示(112)
	public static final int TIP_VIRTUAL_LOVERS = 112;
	
	/**
	 * 检查当前类型新手引导是否已经展示过
	 * 
	 */
	public static boolean isShown(Context activity,String type) {
		// Any non-empty value under the key counts as shown, whatever wrote it.
		String userId = DataProvider.getSharedPreferences(activity, type, "");
		if(!TextUtils.isEmpty(userId)){
			return true;
		}
		return false;
	}
	
	public static boolean isShown(Context activity,int type) {
		// For example, type 112 is looked up under the key "112".
		String userId = DataProvider.getSharedPreferences(activity, type+"", "");
		if(!TextUtils.isEmpty(userId)){
			return true;
		}
		return false;
	}
	
	/**
	 * 保存当前类型新手引导展示
	 * 
	 */
	public static void save(Context context,String type) {
		// The key doubles as the stored value, so after saving a non-empty key isShown returns
		// true, while an empty key stores an empty value and still reads as not shown.
		DataProvider
		.setEditor(context, type, type);
	}
	
}
