package com.garlara.secret.api;

import android.text.TextUtils;

import com.garlara.secret.entity.Conversation;

import java.util.HashMap;
import java.util.Map;

public class ConversationLinks {
	public static String conversationUrl;

	public static void clearConversationUrl() {
		conversationUrl = null;
	}

	public static boolean isConversationUrlEmpty() {
		return TextUtils.isEmpty(conversationUrl);
	}

	/**
	 * Topic, cid and icon are appended without escaping, and a null field becomes the text null; a
	 * null conversation leaves the stored link unchanged.
	 */
	public static void buildConversationUrl(Conversation conversation) {
		if (conversation != null) {
			StringBuilder url = new StringBuilder();
			url.append("content://conversation/type=103");
			String topic = "&name=" + conversation.getConversationTopic();
			String cid = "&cid=" + conversation.getCid();
			String icon = "&icon=" + conversation.getIcon();
			url.append(topic).append(cid).append(icon);
			conversationUrl = url.toString();
		}
	}

	/**
	 * Only a value with at least one character after "=" is kept; a value containing "=" keeps
	 * all its text, and a later duplicate key overwrites an earlier one.
	 */
	public static Map<String, String> parseConversationUrl(String conversationUrl) {
		Map<String, String> map = new HashMap<String, String>();
		if (conversationUrl != null && !"".equals(conversationUrl) && conversationUrl.startsWith("content://conversation/")) {
			String param = conversationUrl.substring("content://conversation/".length(), conversationUrl.length());
			String[] split = param.split("&");
			if (split != null && split.length > 0) {
				for (String parameter : split) {
					String[] kv = parameter.split("=", 2);
					if (kv != null && kv.length > 1) {
						map.put(kv[0], kv[1]);
					}
				}
			}
		}
		return map;
	}

	/**
	 * Returns 0 for null, empty or non-numeric text, so "42" gives 42 but "4x" gives 0.
	 */
	public static long parseId(String text) {
		long id = 0;
		if (text != null && !"".equals(text)) {
			try {
				id = Long.parseLong(text);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return id;
	}

}
