package com.garlara.secret.api;

import android.text.TextUtils;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ForwardUri;
import com.garlara.secret.entity.MessagePlate;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ForwardUris {

	public static final String FORWARD_URI_PREFIX = "content://2faces/forward/";
	public static final String SYSTEM_MESSAGE_URI_PREFIX = "content://2faces/systemmessage/";
	public static final String LUCKY_MONEY_URI_PREFIX = "content://2faces/luckymoney/";

	/**
	 * Shorthand with no url and no icon.
	 */
	public static String buildForwardUri(int type, String dataId, String title) {
		return buildForwardUri(type, dataId, title, null);
	}

	public static String buildForwardUri(int type, String dataId, String title, String url) {
		return buildForwardUri(type, dataId, title, url, null);
	}

	public static String buildForwardUri(int type, String dataId, String title, String url, String icon) {
		StringBuilder builder = new StringBuilder(FORWARD_URI_PREFIX);
		builder.append("type=").append(type);
		builder.append("&dataID=").append(dataId);

		if (title != null && !"".equals(title)) {
			builder.append("&title=").append(title);
		}

		if (!TextUtils.isEmpty(url)) {
			try {
				builder.append("&url=").append(URLEncoder.encode(url, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		if (icon != null && !"".equals(icon)) {
			builder.append("&icon=").append(icon);
		}

		return builder.toString();
	}
	
	/**
	 * @param paramPairs 格式：(param1,value1,param2,value2...)
	 */
	public static String buildForwardUriFromPairs(String... paramPairs) {
		String uri = "";

		// Needs an even count of strings; null or an odd count returns "". An empty array passes
		// and yields just the prefix. Example: ("type","3","dataID","42") gives the prefix
		// followed by type=3&dataID=42.
		if (paramPairs != null && paramPairs.length % 2 == 0) {
			StringBuilder builder = new StringBuilder(FORWARD_URI_PREFIX);

			for (int i = 0; i < paramPairs.length; i += 2) {
				// The separator goes before every pair except the first.
				if (i != 0) {
					builder.append("&");
				}

				String param = paramPairs[i];
				String value = paramPairs[i + 1];

				builder.append(param).append("=").append(value);
			}

			uri = builder.toString();
		}

		return uri;
	}

	/**
	 * Pairs are written in the fixed order type, homeId, cid, categoryId. Nothing is skipped or
	 * encoded, so a null argument appears as "null".
	 */
	public static String buildHomeUri(int type, String homeId, String categoryId , String cid) {
		return "content://2faces/forward/" + "type=" + type + "&homeId="
				+ homeId + "&cid=" + cid + "&categoryId=" + categoryId;
	}

	/**
	 * 生成带 sid 参数的跳转链接
	 */
	public static String buildSidUri(int type, String dataId, String title,String sid) {
		StringBuilder builder = new StringBuilder(ForwardUris.FORWARD_URI_PREFIX);
		builder.append("type=").append(type);
		builder.append("&dataID=").append(dataId);
		
		if (title != null && !"".equals(title)) {
			builder.append("&title=").append(title);
		}
		// Unlike title, sid is appended even when it is null or empty.
		builder.append("&sid=").append(sid) ;
		
		return builder.toString();
	}


	/**
	 * Starts with type and adds each of dataID, title, avatar and name only when it is non-null
	 * and non-empty. Unlike the (type, dataId, ...) overload, dataID may be absent here.
	 */
	public static String buildForwardUri(ForwardUri forwardUri) {
		StringBuilder builder = new StringBuilder(FORWARD_URI_PREFIX);
		builder.append("type=").append(forwardUri.getType());

		if (forwardUri.getDataID() != null && forwardUri.getDataID().length() > 0) {
			builder.append("&dataID=").append(forwardUri.getDataID());
		}
		if (forwardUri.getTitle() != null && forwardUri.getTitle().length() > 0) {
			builder.append("&title=").append(forwardUri.getTitle());
		}
		if (forwardUri.getAvatar() != null && forwardUri.getAvatar().length() > 0) {
			builder.append("&avatar=").append(forwardUri.getAvatar());
		}
		if (forwardUri.getName() != null && forwardUri.getName().length() > 0) {
			builder.append("&name=").append(forwardUri.getName());
		}

		return builder.toString();
	}

	public static String buildCardUri() {
		// Returns "" when no user is logged in. Otherwise it returns a type 3 link for the current
		// user, with avatar and nickname appended unencoded.
		return !UserSession.hasCurrentUser() ? ""
				: "content://2faces/forward/type=3&dataID=" + UserSession.getCurrentUserId() + "&title=名片&avatar="
				+ UserSession.currentUser.getImageURL() + "&name=" + UserSession.getNickname();
	}

	public static String buildConversationUri(Conversation conversation) {
		// Builds a type 1 link whose dataID is the conversation cid and whose title is its topic.
		return buildForwardUri(1, "" + conversation.getCid(), conversation.getConversationTopic());
	}
	
	public static final String HOST_URL = "http://m.chatapp.example";

	public static String buildQrUri() {
		// QR links use a normal '?' query after HOST_URL; type 3 carries the current user id.
		StringBuilder builder = new StringBuilder(HOST_URL);
		builder.append("?QRtype=").append(3);
		builder.append("&QRdataID=").append(UserSession.getCurrentUserId());
		return builder.toString();
	}

	public static String buildConversationQrUri(Conversation conversation) {
		StringBuilder builder = new StringBuilder(HOST_URL);
		builder.append("?QRtype=").append(1);
		builder.append("&QRdataID=");
		// A null conversation still yields a link, ending in an empty QRdataID.
		if (conversation != null) {
			builder.append(conversation.getCid());
		}
		return builder.toString();
	}

	/**
	 * 对系统消息链接进行解析
	 * @param uri 格式:"content://2faces/systemmessage/type=1&dataID=xxxxxx&extra=xxxxxx&uri=xxxxxx&cid=606xxxxxx&cate=0"
	 */
	public static Map<String, String> parseSystemMessageParams(String uri) {

		// Always returns a map, which is empty when uri is null, empty or lacks
		// SYSTEM_MESSAGE_URI_PREFIX.
		Map<String, String> paramMap = new HashMap<String, String>();

		if (uri == null || "".equals(uri)) {
			return paramMap;
		}

		String content = null;

		if (uri.startsWith(ForwardUris.SYSTEM_MESSAGE_URI_PREFIX)) {

			content = uri.substring(ForwardUris.SYSTEM_MESSAGE_URI_PREFIX.length(), uri.length());
			String[] params = content.split("&");

			if (params != null && params.length > 0) {
				for (String param : params) {
					// Splits only at the first '=', so values may contain '='. Parts with no '='
					// are skipped, and a repeated key keeps its last value. Example:
					// ...systemmessage/type=1&x=a=b gives type -> 1 and x -> a=b.
					int index = param.indexOf("=");
					if (index == -1) {
						continue;
					}
					String key = param.substring(0, index);
					String value = param.substring(index + 1);

					paramMap.put(key, value);
				}
			}
		}

		return paramMap;
	}
	/**
	 * 对链接内部参数进行解析
	 * @param query 格式:"type=1&dataID=xxxxxx&extra=xxxxxx"
	 */
	public static Map<String, String> parseQueryParams(String query) {

		Map<String, String> paramMap = new HashMap<String, String>();

		if (query == null || "".equals(query)) {
			return paramMap;
		}

		String[] params = query.split("&");

		if (params != null && params.length > 0) {
			for (String param : params) {
				// Uses split("=") and keeps only the second piece, so "a=b=c" maps a to "b". Both
				// "a=" and "a" are dropped, because split discards trailing empty strings.
				String[] kv = param.split("=");
				if (kv != null && kv.length > 1) {
					paramMap.put(kv[0], kv[1]);
				}
			}
		}

		return paramMap;
	}

	public static Map<String, String> parseParamsWithPrefix(String uri, String prex) {

		Map<String, String> paramMap = new HashMap<String, String>();

		if (uri == null || "".equals(uri)) {
			return paramMap;
		}

		String content = null;

		// Splits the same way as parseQueryParams, but only after the given prefix; a uri without
		// that prefix yields an empty map.
		if (uri.startsWith(prex)) {

			content = uri.substring(prex.length(), uri.length());
			String[] params = content.split("&");

			if (params != null && params.length > 0) {
				for (String param : params) {

					String[] kv = param.split("=");
					if (kv != null && kv.length > 1) {
						paramMap.put(kv[0], kv[1]);
					}

				}
			}
		}

		return paramMap;
	}

	public static MessagePlate parseMessagePlate(String uri) {
		// parseSystemMessageParams never returns null, so a plate is always built. For a uri
		// without the system-message prefix, every field is read from an empty map.
		Map<String, String> paramMap = ForwardUris.parseSystemMessageParams(uri);

		MessagePlate plate = null;

		if (paramMap != null) {
			plate = new MessagePlate();

			plate.setParams(paramMap);
			
			// Numeric fields go through the ImageUtils parse helpers. A missing key leaves its
			// string field null.
			plate.setType(ImageUtils.parseIntSafe(paramMap.get("type")));
			plate.setDataId(paramMap.get("dataID"));
			plate.setExtra(paramMap.get("extra"));
			plate.setUri(paramMap.get("uri"));
			plate.setImageUrl(paramMap.get("imageUrl"));
			plate.setCate(ImageUtils.parseIntSafe(paramMap.get("cate")));
			plate.setCid(ImageUtils.parseLongSafe(paramMap.get("cid")));
			plate.setPushType(ImageUtils.parseIntSafe(paramMap.get("pushType")));
			plate.setTab(ImageUtils.parseIntSafe(paramMap.get("tab")));
			plate.setBannerUrl(paramMap.get("bannerUrl"));
			plate.setIconAddr(paramMap.get("iconAddr"));
			plate.setNowLevel(ImageUtils.parseIntSafe(paramMap.get("nowLevel")));

			String link = paramMap.get("link");
			// link and pic are the only values URL-decoded here, and pic reuses the link variable.
			if (!TextUtils.isEmpty(link)) {
				try {
					plate.setLink(URLDecoder.decode(link, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			if (paramMap.containsKey("pic")) {
				link = paramMap.get("pic");
				if (!TextUtils.isEmpty(link)) {
					try {
						plate.setPic(URLDecoder.decode(link, "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
			plate.setName(paramMap.get("name"));
			plate.setUrl(paramMap.get("url"));
			
			plate.setRelationType(ImageUtils.parseIntSafe(paramMap.get("relationType")));
			plate.setPairId(paramMap.get("pairId"));
		}

		return plate;
	}

	public static boolean isApiUrl(String url) {
		// 设置的服务器地址同样算作接口地址
		String configured = ServerEnv.getConfiguredHost();
		// A configured host counts as an API address and is checked before the fixed host list.
		// Matching is by plain prefix, so url must not be null.
		if (configured != null && url.startsWith(configured)) {
			return true;
		}
		return url.startsWith("http://api.chatapp.example")
				|| url.startsWith("http://pre.chatapp.example")
				|| url.startsWith("http://debug.chatapp.example")
				|| url.startsWith("http://192.168.100.192");
	}
	
	
	/**
	 * 将 “10秒钟”、“5分钟” 这类时长文字解析为毫秒，含“秒钟”时一律按 10s 计，无法识别时返回 0。
	 */
	public static long parseDurationMillis(String string) {
		long duration = 0;
		
		// Any text containing 秒钟 gives 10 s, whatever number comes before it. For 分钟, the text
		// before it must be a bare integer.
		if (string.contains("秒钟")) {
			duration = 10 * 1000;
		} else if (string.contains("分钟")) {
			String minutesStr = string.substring(0, string.indexOf("分钟"));
			try {
				int minutes = Integer.parseInt(minutesStr);
				// The product is computed as int before widening, so "5分钟" gives 300,000, while
				// counts above 35,791 minutes overflow int. Extra text before the number makes
				// parsing fail and yields 0.
				duration = minutes * 60 * 1000;
			} catch (NumberFormatException e) {
				duration = 0;
			}
		}
		
		return duration;
	}

	/**
	 * Alias of the three-argument buildForwardUri.
	 */
	public static String build(int type, String dataId, String title) {
		return buildForwardUri(type, dataId, title);
	}

	// 游戏房间的跳转链接
	public static String buildGameUri(int type, String homeId, String categoryId, String cid) {
		// Delegates unchanged to buildHomeUri, so a game link has the same shape as a home link.
		return buildHomeUri(type, homeId, categoryId, cid);
	}

	/**
	 * Alias of buildForwardUri(ForwardUri).
	 */
	public static String serializeForwardUri(ForwardUri forwardUri) {
		return buildForwardUri(forwardUri);
	}
}
