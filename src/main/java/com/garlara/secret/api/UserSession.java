package com.garlara.secret.api;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.util.DateUtil;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.R;
import com.garlara.secret.entity.Login;
import com.garlara.secret.entity.User;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.Config;

import java.util.Date;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 当前登录用户与会话状态
 *
 * Holds the signed-in user, the user card, and the flags and values the screens share while the
 * app runs; what must survive a restart is kept in the default preferences.
 */
public class UserSession {

	public static final int THEME_DAY = 0;
	public static final int THEME_NIGHT = 1;

	// 当前登录用户
	public static User currentUser;
	// 登录的用户（重置密码时使用）
	public static User loginUser;
	// 当前用户的名片
	public static UserCard currentCard;
	// 名片最近一次更新的时间
	public static long cardTouchedAt = 0;

	// 屏幕宽度 / 高度（像素）
	public static int displayWidth = 0;
	public static int displayHeight = 0;
	public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

	// 一次录音的最大秒数
	public static int timeoutSeconds = 60;
	// 应用版本号
	public static int versionCode = 1;
	// 本地存储版本
	public static int dbVersion = 1;
	// 当前主题
	public static int themeMode = THEME_DAY;
	// 当前时区
	public static String timezone;

	public static double longitude = -1;
	public static double latitude = -1;

	// 推送的 clientId（启动时从偏好读出 / 推送服务回调时写入）
	public static String pushClientId = "";
	public static String pushId = "";

	// 是否拥有账号
	public static boolean hasAccount = false;
	// 是否关闭推送
	public static boolean isPushClosed = false;
	// 是否关闭闲聊推送
	public static boolean isChatPushClosed = false;
	// 是否是注册之后的登录
	public static boolean isLoginAfterRegister = false;
	public static boolean isNewAccount = false;
	// 是否正在聊天界面 / 闲聊的聊天界面
	public static boolean isInChatScreen = false;
	public static boolean isInConversationList = false;
	// 正处于聊天界面的群id / 子模板id
	public static long currentChatCid = 0;
	public static long currentChatChildId = 0;
	// 是否正在音视频通话中
	public static boolean isInAVChat = false;
	// 聊天背景已更换，需要刷新
	public static boolean isChatBackgroundChanged = false;
	// 是否是MIUI：0 未检测，1 是，2 不是
	public static int miuiState = 0;
	// 正在退出登录
	public static boolean isLogout = false;
	// 不在会话中时，后台服务是否定时上传推送标签以取得未读数（没有地方关闭它）
	public static boolean uploadTagsOutsideChat = true;
	// 未登录浏览
	public static boolean guestMode = false;
	// 私密聊天时是否显示在线标签
	public static int showPrivateOnlineTag = 0;

	public static final String TIME_ZONE_ID_CHINA = "Asia/Shanghai";
	public static final String TIME_ZONE_ID_HK = "Asia/Hong_Kong";
	public static final String TIME_ZONE_ID_TAIBEI = "Asia/Taipei";

	/**
	 * 服务器地址：由设置（ServerEnv.getConfiguredHost）或运行环境决定，以 "/" 结尾
	 */
	public static String getServerUrl() {
		return ServerEnv.getHostAddress() + ServerEnv.getApiPath();
	}

	public static boolean isOnlineEnv() {
		return ServerEnv.env == ServerEnv.ENV_ONLINE;
	}

	// ---------------------------------------------------------------- user

	public static void setCurrentUser(User user) {
		if (currentUser == null) {
			currentUser = user;
		} else if (user != null) {
			currentUser.setSex(user.getSex());
			currentUser.setUserID(user.getUserID());
			currentUser.setUserSetting(user.getUserSetting());
			currentUser.setNickname(user.getNickname());
			currentUser.setPhoneNumber(user.getPhoneNumber());
		}
		loginUser = currentUser;
		// The older screens read the signed-in user from Client.
		Client.loginUser = currentUser;
		if (currentUser != null && BaseApplication.getInstance() != null) {
			BaseApplication.getInstance().setHeaderUserId(currentUser.getUserID());
		}
	}

	public static boolean hasCurrentUser() {
		return currentUser != null && !TextUtils.isEmpty(currentUser.getUserID());
	}

	public static boolean isLoggedIn() {
		return hasCurrentUser();
	}

	public static boolean isLogin() {
		return hasCurrentUser();
	}

	public static boolean isRegistered() {
		return hasCurrentUser();
	}

	// 用户是否已完善资料
	public static boolean isUserSettingOn() {
		return currentUser != null && currentUser.getUserSetting() == 1;
	}

	public static String getCurrentUserId() {
		if (currentUser != null && currentUser.getUserID() != null) {
			return currentUser.getUserID();
		}
		return "";
	}

	public static String getUserId() {
		if (currentUser != null) {
			return currentUser.getUserID();
		}
		return null;
	}

	public static boolean isCurrentUser(String userId) {
		return hasCurrentUser() && currentUser.getUserID().equals(userId);
	}

	public static boolean isCurrentUser(long userId) {
		return isCurrentUser(String.valueOf(userId));
	}

	public static int getSex() {
		return currentUser != null ? currentUser.getSex() : 0;
	}

	public static boolean isMale() {
		return getSex() == 1;
	}

	public static int getAvatarType() {
		return getSex();
	}

	// 按性别的主题色：男蓝，女红
	public static int getThemeColor() {
		return isMale() ? 0xFF4A90E2 : 0xFFFF8585;
	}

	public static String getNickname() {
		return currentUser != null ? currentUser.getNickname() : "";
	}

	public static String getNickName() {
		return getNickname();
	}

	public static String getDisplayName() {
		return getNickname();
	}

	public static String getHeadImageUrl() {
		return currentUser != null ? currentUser.getImageURL() : "";
	}

	public static String getAvatarUrl() {
		return getHeadImageUrl();
	}

	public static String getPhoneNumber() {
		return currentUser != null ? currentUser.getPhoneNumber() : "";
	}

	/**
	 * 真实姓名：取当前名片上的姓名并记下；没有名片时读上次记下的
	 */
	public static String getRealName() {
		String key = PreferenceHelper.REAL_NAME + getCurrentUserId();
		if (currentCard != null && !TextUtils.isEmpty(currentCard.getRealName())) {
			PreferenceHelper.putString2(key, currentCard.getRealName());
			return currentCard.getRealName();
		}
		return PreferenceHelper.getString2(key, "");
	}

	public static void setUserCardAndTouch(UserCard card) {
		currentCard = card;
		touchActiveTime();
	}

	public static void touchActiveTime() {
		cardTouchedAt = System.currentTimeMillis();
	}

	public static User getUser(Context context) {
		if (currentUser == null) {
			currentUser = getSavedUser(context);
			loginUser = currentUser;
			Client.loginUser = currentUser;
		}
		return currentUser;
	}

	public static User getCurrentUser(Context context) {
		return getUser(context);
	}

	/**
	 * 保存用户信息
	 */
	public static void saveUserInfo(Context context, User user) {
		PreferenceHelper.putString3(context, PreferenceHelper.USER_ID, user.getUserID());
		PreferenceHelper.putInt3(context, PreferenceHelper.HAS_USER_INFO_FLAG, user.getUserSetting());
		PreferenceHelper.putInt3(context, PreferenceHelper.USER_SEX, user.getSex());
		PreferenceHelper.putString3(context, PreferenceHelper.USER_NICKNAME, user.getNickname());
		if (!TextUtils.isEmpty(user.getImageURL())) {
			PreferenceHelper.putString3(context, PreferenceHelper.USER_AVATAR, user.getImageURL());
		}
	}

	/**
	 * 获取保存的用户信息
	 */
	public static User getSavedUser(Context context) {
		User user = null;
		String userId = PreferenceHelper.getString3(context, PreferenceHelper.USER_ID, "");
		if (!TextUtils.isEmpty(userId)) {
			user = new User();
			user.setUserID(userId);
			user.setUserSetting(PreferenceHelper.getInt3(context, PreferenceHelper.HAS_USER_INFO_FLAG, 0));
			user.setSex(PreferenceHelper.getInt3(context, PreferenceHelper.USER_SEX, 0));
			user.setImageURL(PreferenceHelper.getString3(context, PreferenceHelper.USER_AVATAR, ""));
			user.setNickname(PreferenceHelper.getString3(context, PreferenceHelper.USER_NICKNAME, ""));
		}
		return user;
	}

	/**
	 * 退出登录，清除用户id和session
	 */
	public static void clearUserInfo(Context context) {
		PreferenceHelper.putString3(context, PreferenceHelper.USER_ID, "");
		PreferenceHelper.putString3(context, PreferenceHelper.USER_SESSION, "");
		currentUser = null;
		loginUser = null;
		Client.loginUser = null;
		currentCard = null;
	}

	/**
	 * 保存登录信息
	 */
	public static void saveLoginInfo(Context context, Login login) {
		PreferenceHelper.putString3(context, PreferenceHelper.LOGIN_NAME, login.getLoginname());
		PreferenceHelper.putString3(context, PreferenceHelper.LOGIN_PASSWORD, login.getPassword());
		PreferenceHelper.putInt3(context, PreferenceHelper.LOGIN_PLATFORM_TYPE, login.getPlatformType());
		PreferenceHelper.putString3(context, PreferenceHelper.LOGIN_PLATFORM_UID, login.getPlatformUid());
	}

	/**
	 * 获取登录信息
	 */
	public static Login getSavedLogin(Context context) {
		Login login = null;
		String loginname = PreferenceHelper.getString3(context, PreferenceHelper.LOGIN_NAME, "");
		String password = PreferenceHelper.getString3(context, PreferenceHelper.LOGIN_PASSWORD, "");
		int platFormType = PreferenceHelper.getInt3(context, PreferenceHelper.LOGIN_PLATFORM_TYPE, -1);
		String uid = PreferenceHelper.getString3(context, PreferenceHelper.LOGIN_PLATFORM_UID, "");
		if (!TextUtils.isEmpty(loginname) && !TextUtils.isEmpty(password) && platFormType < 0) {
			login = new Login(loginname, password);
		} else if (platFormType > 0 && !TextUtils.isEmpty(uid)) {
			login = new Login();
			login.setPlatformType(platFormType);
			login.setPlatformUid(uid);
		}
		return login;
	}

	/**
	 * 保存会话cookie
	 */
	public static void saveLoginCookie(Context context) {
		if (!hasCurrentUser() || BaseApplication.getInstance() == null
				|| BaseApplication.getInstance().getFinalHttp() == null) {
			return;
		}
		HttpClient httpClient = BaseApplication.getInstance().getFinalHttp().getHttpClient();
		if (httpClient instanceof DefaultHttpClient) {
			Cookie sessionCookie = null;
			CookieStore cookieStore = ((DefaultHttpClient) httpClient).getCookieStore();
			List<Cookie> cookies = cookieStore.getCookies();
			if (cookies != null) {
				for (Cookie cookie : cookies) {
					if (cookie.getName().equalsIgnoreCase("jsessionid")) {
						sessionCookie = cookie;
					}
				}
			}
			if (sessionCookie != null) {
				String cookieString = sessionCookie.getName() + "=" + sessionCookie.getValue()
						+ "; domain=" + sessionCookie.getDomain();
				PreferenceHelper.putString3(context, PreferenceHelper.LOGIN_COOKIE, cookieString);
			}
		}
	}

	public static String getLoginCookie(Context context) {
		return PreferenceHelper.getString3(context, PreferenceHelper.LOGIN_COOKIE, "");
	}

	// ---------------------------------------------------------------- avatar / cover

	public static void saveAvatarStatus(Context context, int status) {
		PreferenceHelper.putInt3(context, PreferenceHelper.USER_AVATAR_STATUS, status);
	}

	public static int getAvatarStatus(Context context) {
		return PreferenceHelper.getInt3(context, PreferenceHelper.USER_AVATAR_STATUS, 0);
	}

	public static void saveCoverUrl(Context context, String url) {
		PreferenceHelper.putString3(context, PreferenceHelper.USER_COVER_URL_PREFIX + getCurrentUserId(), url);
	}

	public static String getCoverUrl(Context context) {
		return PreferenceHelper.getString3(context, PreferenceHelper.USER_COVER_URL_PREFIX + getCurrentUserId(), "");
	}

	// ---------------------------------------------------------------- location

	public static void setLatitude(Context context, double value) {
		latitude = value;
		PreferenceHelper.putString3(context, "KEY_USER_LATITUDE", value + "");
	}

	public static void setLongitude(Context context, double value) {
		longitude = value;
		PreferenceHelper.putString3(context, "KEY_USER_LONGITUDE", value + "");
	}

	/**
	 * 获取当前的纬度
	 */
	public static double getLatitude(Context context) {
		String value = PreferenceHelper.getString3(context, "KEY_USER_LATITUDE", "-1");
		try {
			latitude = Double.parseDouble(value);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return latitude;
	}

	/**
	 * 获取当前的经度
	 */
	public static double getLongitude(Context context) {
		String value = PreferenceHelper.getString3(context, "KEY_USER_LONGITUDE", "-1");
		try {
			longitude = Double.parseDouble(value);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return longitude;
	}

	// ---------------------------------------------------------------- foreground / lock

	// 保存退出前台的类型
	public static void saveExitForegroundType(Context context, int type) {
		PreferenceHelper.putInt3(context, PreferenceHelper.CURRENT_EXIT_FOREGROUND_TYPE, type);
	}

	// 获取退出前台的类型
	public static int getExitForegroundType(Context context) {
		return PreferenceHelper.getInt3(context, PreferenceHelper.CURRENT_EXIT_FOREGROUND_TYPE, -1);
	}

	// 保存退出前台的日期
	public static void saveExitForegroundDate(Context context, Date date) {
		PreferenceHelper.putString3(context, PreferenceHelper.EXIT_FOREGROUND_DATE, DateUtil.DateToStr(date));
	}

	// 获取退出前台的日期
	public static String getExitForegroundDate(Context context) {
		return PreferenceHelper.getString3(context, PreferenceHelper.EXIT_FOREGROUND_DATE, "");
	}

	// 设置密码锁，1：密码，2：手势
	public static void saveLockSecret(Context context, int lockType, String lockPassword) {
		PreferenceHelper.putInt3(context, PreferenceHelper.LOCK_TYPE, lockType);
		switch (lockType) {
		case 1:
			PreferenceHelper.putString3(context, PreferenceHelper.LOCK_PASSWORD, lockPassword);
			break;
		case 2:
			PreferenceHelper.putString3(context, PreferenceHelper.LOCK_PATTERN, lockPassword);
			break;
		default:
			break;
		}
	}

	// 设置密码锁状态
	public static void saveLockPasswordState(Context context, int lockType, boolean isOpen) {
		PreferenceHelper.putInt3(context, PreferenceHelper.LOCK_TYPE, lockType);
		PreferenceHelper.putBoolean3(context, PreferenceHelper.LOCK_PASSWORD_STATE, isOpen);
	}

	// 获取密码锁类型，0：未设置，1：密码，2：手势
	public static int getLockType(Context context) {
		return PreferenceHelper.getInt3(context, PreferenceHelper.LOCK_TYPE, 0);
	}

	public static boolean getLockPasswordState(Context context) {
		return PreferenceHelper.getBoolean3(context, PreferenceHelper.LOCK_PASSWORD_STATE, false);
	}

	public static String getLockPassword(Context context) {
		return PreferenceHelper.getString3(context, PreferenceHelper.LOCK_PASSWORD, "");
	}

	public static String getLockPattern(Context context) {
		return PreferenceHelper.getString3(context, PreferenceHelper.LOCK_PATTERN, "");
	}

	// ---------------------------------------------------------------- misc

	/**
	 * 是否是管理者：管理者录音时长更长、转发权限更高
	 */
	public static boolean isManager() {
		return Config.authority > 0;
	}

	// 是否属于中国时区
	public static boolean isChineseTimezone() {
		return timezone != null
				&& (TIME_ZONE_ID_CHINA.equals(timezone) || TIME_ZONE_ID_HK.equals(timezone)
						|| TIME_ZONE_ID_TAIBEI.equals(timezone));
	}

	public static boolean isDarkTheme() {
		return themeMode == THEME_NIGHT;
	}

	// 切换日间/夜间主题
	public static void toggleTheme(Context context) {
		if (themeMode == THEME_DAY) {
			themeMode = THEME_NIGHT;
			context.setTheme(R.style.theme_1);
		} else {
			themeMode = THEME_DAY;
			context.setTheme(R.style.theme_0);
		}
		PreferenceHelper.putInt3(context, PreferenceHelper.THEME, themeMode);
	}

	// 服务器上的系统图片
	public static String getStaticImageUrl(String name) {
		return getServerUrl() + "static/images/system/" + name;
	}
}
