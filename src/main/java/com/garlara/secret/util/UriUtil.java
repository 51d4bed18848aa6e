/*
 * Builds and parses the app's custom content URIs, which are a fixed prefix followed by key=value
 * pairs joined by '&'. The build methods append pairs after AUTHORITY_FORWARD, writing values as
 * given. The parse methods strip a prefix, split on '&' and then on '=', and collect the pairs in
 * a HashMap. parseSystemMessage feeds the system-message parse into a MessagePlate, and
 * getTimeLimit turns a short duration text into milliseconds.
 */
package com.garlara.secret.util;

import com.garlara.framework.util.MathTool;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.entity.ForwardUri;
import com.garlara.secret.entity.MessagePlate;

import java.util.HashMap;
import java.util.Map;

public class UriUtil {

	public final static String AUTHORITY_SYSTEM = "content://2faces/systemmessage/";
	public final static String AUTHORITY_FORWARD = "content://2faces/forward/";
	public final static String AUTHORITY_LUCKYMONEY = "content://2faces/luckymoney/";

	/**
	 * 帖子转发规则 /forward/&type=收藏类型&dataID= 只用于passion和moment
	 * 
	 * @param type
	 * @param dataID
	 * @return
	 */
	public static String buildForwardUri(int type, String dataID, String title) {
		// The first pair follows the prefix with no '&'; e.g. type 3, dataID "42" and no title
		// give AUTHORITY_FORWARD + "type=3&dataID=42".
		StringBuilder uri = new StringBuilder(AUTHORITY_FORWARD);
		uri.append("type=").append(type);
		uri.append("&").append("dataID=").append(dataID);
		if (title != null && !"".equals(title)) {
			uri.append("&").append("title=").append(title);
		}
		return uri.toString();
	}

	/**
	 * 帖子转发规则 /forward/&type=收藏类型&dataID= 只用于space
	 * 
	 * @param type
	 * @param dataID
	 * @return
	 */
	public static String buildSpaceForwardUri(int type, String dataID, String title, String sid) {
		StringBuilder uri = new StringBuilder(AUTHORITY_FORWARD);
		uri.append("type=").append(type).append("&").append("dataID=").append(dataID);
		if (title != null && !"".equals(title)) {
			uri.append("&").append("title=").append(title);
		}
		// sid is appended even when title is skipped, so it always comes last.
		uri.append("&").append("sid=").append(sid);
		return uri.toString();
	}

	/**
	 * 帖子转发规则 /forward/&type=收藏类型 &dataID=&title=&avatar=&name=
	 * 
	 * @param forward
	 * @return
	 */
	public static String buildForwardCardUri(ForwardUri forward) {
		StringBuilder uri = new StringBuilder(AUTHORITY_FORWARD);
		uri.append("type=").append(forward.getType());
		// Only type is always written; each other field is added only when it is non-null and
		// non-empty.
		if (forward.getDataID() != null && forward.getDataID().length() > 0)
			uri.append("&").append("dataID=").append(forward.getDataID());
		if (forward.getTitle() != null && forward.getTitle().length() > 0)
			uri.append("&").append("title=").append(forward.getTitle());
		if (forward.getAvatar() != null && forward.getAvatar().length() > 0)
			uri.append("&").append("avatar=").append(forward.getAvatar());
		if (forward.getName() != null && forward.getName().length() > 0)
			uri.append("&").append("name=").append(forward.getName());
		return uri.toString();
	}

	/**
	 * 需要继续解析 type=2&title=速度极速度极速&msg=测试系统消息&uid=17
	 * 解析规则 /systemmessage/&type=系统消息类型&dataID=&msg=
	 * 
	 * @param uri
	 * @return
	 */
	public static Map<String, String> parseUri(String uri) {
		Map<String, String> map = new HashMap<String, String>();
		// Returns an empty map, never null, for a null, empty or unprefixed uri.
		if (uri == null || "".equals(uri) || !uri.startsWith(AUTHORITY_SYSTEM))
			return map;
		String[] params = uri.substring(AUTHORITY_SYSTEM.length(), uri.length()).split("&");
		if (params != null && params.length > 0) {
			for (String param : params) {
				String[] ps = param.split("=");
				// Pieces without a value are dropped: "type=2&msg=hi&uid=" yields {type=2,
				// msg=hi}, since split discards the trailing empty string after "uid=". A repeated
				// key keeps its last value.
				if (ps != null && ps.length > 1) {
					map.put(ps[0], ps[1]);
				}
			}
		}
		return map;
	}

	/**
	 * 解析规则 type=2&title=速度极速度极速&msg=测试系统消息&uid=17
	 * 
	 * @param uri
	 * @return
	 */
	public static Map<String, String> parseUriNoHead(String uri) {
		Map<String, String> map = new HashMap<String, String>();
		if (uri == null || "".equals(uri))
			return map;
		// Same splitting as parseUri, applied to the whole string with no prefix check.
		String[] params = uri.split("&");
		if (params != null && params.length > 0) {
			for (String param : params) {
				String[] ps = param.split("=");
				if (ps != null && ps.length > 1) {
					map.put(ps[0], ps[1]);
				}
			}
		}
		return map;
	}

	public static Map<String, String> parseUri(String uri, String header) {
		Map<String, String> map = new HashMap<String, String>();
		if (uri == null || "".equals(uri) || !uri.startsWith(header))
			return map;
		// Same as parseUri, but with a caller-supplied prefix instead of AUTHORITY_SYSTEM.
		String[] params = uri.substring(header.length(), uri.length()).split("&");
		if (params != null && params.length > 0) {
			for (String param : params) {
				String[] ps = param.split("=");
				if (ps != null && ps.length > 1) {
					map.put(ps[0], ps[1]);
				}
			}
		}
		return map;
	}

	// 解析系统消息
	public static MessagePlate parseSystemMessage(String uri) {
		MessagePlate plate = null;
		Map<String, String> params = parseUri(uri);
		// parseUri never returns null, so a plate is always built; for an unprefixed uri its map
		// is empty and every get below returns null.
		if (params != null) {
			plate = new MessagePlate();
			plate.setParams(params);
			plate.setType(MathTool.parseInt(params.get("type")));
			plate.setDataId(params.get("dataID"));
			plate.setExtra(params.get("extra"));
			plate.setUri(params.get("uri"));
			plate.setCate(Tookit.parseInt(params.get("cate")));
			plate.setName(params.get("name"));
			plate.setUrl(params.get("url"));
		}
		return plate;
	}

	// 获取时间限制
	public static long getTimeLimit(String message) {
		long limit = 0;
		// The seconds marker is checked first and maps to a fixed 10000 ms, whatever number
		// precedes it.
		if (message.contains("秒钟")) {
			limit = 10000;
		} else if (message.contains("分钟")) {
			int index = message.indexOf("分钟");
			String min = message.substring(0, index);
			try {
				// The text before the minutes marker must be exactly a number: "5分钟" gives 5 × 60
				// × 1000 = 300000 ms, while non-numeric text falls back to 0.
				limit = Integer.parseInt(min) * 60 * 1000;
			} catch (NumberFormatException e) {
				limit = 0;
			}
		}
		// 0 also results when neither marker appears.
		return limit;
	}

}
