/*
 * Keeps one shared clipboard string that holds a conversation share URI, builds that URI in share
 * and decodes such URIs back into key/value pairs.
 */
package com.garlara.secret.util;

import android.text.TextUtils;

import com.garlara.secret.entity.Conversation;

import java.util.HashMap;
import java.util.Map;

/**
 * 剪切板
 */
public class ConversationUtil {
	public static String shearPlate;// URI

	public static void clearShearPlate() {
		shearPlate = null;
	}

	public static boolean isEmpty() {
		return TextUtils.isEmpty(shearPlate);
	}
	/*主题分享*/
	public static void share(Conversation conversation) {
		if (conversation != null) {
			String name="&name=" + conversation.getConversationTopic();
			String cid="&cid=" + conversation.getCid();
			String icon="&icon=" + conversation.getIcon();
			shearPlate = "content://conversation/type=103"  + name + cid + icon;
		}
	}
	/*解析Uri*/
	public static Map<String, String> parseUri(String uri) {
		Map<String, String> params = new HashMap<String, String>();
		if (uri == null || "".equals(uri)) {
			return params;
		}
		String header = "content://conversation/";
		// A URI without this prefix also yields an empty map.
		if (uri.startsWith(header)) {
			uri = uri.substring(header.length(), uri.length());
			String[] paramsArray = uri.split("&");
			if (paramsArray != null && paramsArray.length > 0) {
				for (String param : paramsArray) {
					// A limit of 2 keeps any later '=' in the value, so "name=a=b" maps name to
					// "a=b". Pieces without '=' are dropped, and a repeated key keeps its last
					// value.
					String[] keyValue = param.split("=", 2);
					if (keyValue != null && keyValue.length > 1) {
						params.put(keyValue[0], keyValue[1]);
					}
				}
			}
		}
		return params;
	}

	/*字符串数字转换*/
	public static long parseLong(String strNumber){
		
		// Gives 0 for null, empty or non-numeric text, so a result of 0 cannot be told apart from
		// a failed parse.
		long number = 0;
		if(strNumber!=null&&!"".equals(strNumber))
		{
		try {
			number = Long.parseLong(strNumber);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		}
		return number;
	}
}
