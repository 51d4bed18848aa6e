/*
 * Holds the app's process-wide client state and persists the signed-in user, login credentials,
 * session cookie, location, lock settings and theme through DataProvider preferences. Static
 * fields such as loginUser, latitude, longitude and theme mirror stored values in memory. The
 * save/get pairs write and read the same preference keys, so a key renamed in one method must also
 * change in its partner. The server host comes from a configured override first and otherwise from
 * Config.enviroment. Login state is simply loginUser being non-null: setLoginUser starts it,
 * logout ends it, and isLogin, getUserId, saveCookie and setDefaultAvatar check it first.
 */
package com.garlara.secret.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.util.DataProvider;
import com.garlara.framework.util.DateUtil;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.api.ServerEnv;
import com.garlara.secret.R;
import com.garlara.secret.entity.Login;
import com.garlara.secret.entity.User;
import com.garlara.secret.entity.UserCard;

import java.util.Date;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class Client {

    /**
     * Base addresses returned by getHostAaddress, each used as written with no trailing slash.
     */
    public static final String HOST_ADDRESS_DEV = "http://192.168.100.192";// 开发
    public static final String HOST_ADDRESS_PRE = "http://pre.app.example";// 预发
    public static final String HOST_ADDRESS_LINE = "http://api.app.example";// 线上
    public static final String HOST_ADDRESS_DEBUG = "http://debug.app.example";// 网络流量监控
    /**
     * Zone ids that isChinaTimeZone compares against timeZoneId; only these three count as China.
     */
    public static final String TIME_ZONE_ID_CHINA = "Asia/Shanghai";
    public static final String TIME_ZONE_ID_HK = "Asia/Hong_Kong";
    public static final String TIME_ZONE_ID_TAIBEI = "Asia/Taipei";

    /**
     * A non-null configured host wins over the environment switch below, so changing
     * Config.enviroment has no effect while an override is set.
     */
    public static String getHostAaddress() {
        // 服务器地址可由设置覆盖（见 ServerEnv.getConfiguredHost）
        if (ServerEnv.getConfiguredHost() != null) {
            return ServerEnv.getConfiguredHost();
        }
        // Preset to the pre address, so an enviroment value matching none of the four cases, for
        // example 999, still yields HOST_ADDRESS_PRE.
        String hostAddress = HOST_ADDRESS_PRE;
        switch (Config.enviroment) {
            case Config.ENVIROMENT_DEV: {
                hostAddress = HOST_ADDRESS_DEV;
                break;
            }
            case Config.ENVIROMENT_PRE: {
                hostAddress = HOST_ADDRESS_PRE;
                break;
            }
            case Config.ENVIROMENT_DEBUG: {
                hostAddress = HOST_ADDRESS_DEBUG;
                break;
            }
            case Config.ENVIROMENT_LINE: {
                hostAddress = HOST_ADDRESS_LINE;
                break;
            }
        }
        return hostAddress;
    }

    /**
     * Once set, this object is kept and updated in place by setLoginUser, so code holding this
     * reference sees later changes; null means logged out.
     */
    public static User loginUser;
    /**
     * Stays null until assigned, and isChinaTimeZone returns false while it is null.
     */
    public static String timeZoneId;// 当前时区
    public static UserCard userCard;
    public static int RECORD_MAX_TIME = 60;// 一次录音的最大值
    public static boolean isClearMessage = false; // 是否清楚消息显示状态
    public static boolean hasAccount = false; // 是否拥有秘果号
    public static boolean isClosePush = false; // 是否关闭推送
    public static boolean isCloseChatPush = false; // 是否关闭闲聊推送
    public static boolean isChating = false; // 是否是在聊天界面
    public static boolean isConversation = false; // 是否是闲聊的聊天界面
    public static long chatingConversationId = 0; // 正处于聊天界面的群id
    public static long chatingConversationChildId = 0; // 正处于聊天界面的子模板id

    public static final String EXTRA_CON_CATE = "EXTRA_CON_CATE";
    public static final String EXTRA_AREAS = "EXTRA_AREAS";

    public static final String SECRET_MAIN_FILENAME = "SECRET_MAIN_FILENAME";
    public static final String SECRET_TAG_FILENAME = "SECRET_TAG_FILENAME";
    public static final String SECRET_TAGSECRET_FILENAME = "SECRET_TAGSECRET_FILENAME_";
    public static final String MYSPACE_USERINFO_FILENAME = "MYSPACE_USERINFO_FILENAME";
    public static final String MYSPACE_DIARY_FILENAME = "MYSPACE_DIARY_FILENAME";
    public static final String FRIENDS_TWOFACES_FILENAME = "FRIENDS_TWOFACES_FILENAME";
    public static final String FRIENDS_PHONE_FILENAME = "FRIENDS_PHONE_FILENAME";
    public static final String CONVERSATION_GROUP_FILENAME = "CONVERSATION_GROUP_FILENAME";
    public static final String CONVERSATION_GROUP_BANNER_FILENAME = "CONVERSATION_GROUP_BANNER_FILENAME";
    public static final String CONVERSATION_GROUP_TOPCATEGORY = "CONVERSATION_GROUP_TOPCATEGORY";
    public static final String CONVERSATION_SEARCH_FILENAME = "CONVERSATION_SEARCH_FILENAME";
    public static final String SEARCH_HOTWORDS_FILENAME = "SEARCH_HOTWORDS_FILENAME";
    public static final String FROM_KEY = "FROM";
    public static final String FROM_LOGIN = "FROM_LOGIN";
    public static final String FROM_PUSH = "PUSH";
    public static final String BLACK_LIST_FILENAME = "BLACK_LIST_FILENAME";
    public static final String DATING_HOME_FILENAME = "DATING_HOME_FILENAME";
    public static final String DATING_HOME_BANNER_FILENAME = "DATING_HOME_BANNER_FILENAME";
    public static final String SUBWAY_INFOLIST_FILENAME = "SUBWAY_INFOLIST_FILENAME";
    public static int localVersion = 1; // 本地缓存版本
    public static int db_version = 1;

    /**
     * Starts as the empty string, not null.
     */
    public static String pushClientId = ""; // 推送的clientId
    public static boolean isRegisterLogin = false; // 是否是注册之后的登录
    public static int screenWidth = 0; // 屏幕宽度
    public static int screenHeight = 0; // 屏幕高度
    /**
     * -1 marks an unknown coordinate, the same value the getters fall back to when nothing was
     * stored.
     */
    public static double longitude = -1;
    public static double latitude = -1;

    public static final int THEME_DAY = 0;
    public static final int THEME_NIGHT = 1;
    /**
     * Holds THEME_DAY or THEME_NIGHT; changeTheme flips it and persists it under KEY_THEME.
     */
    public static int theme = 0;

    /**
     * The first call adopts the given object itself. Later calls copy only sex, user id, setting,
     * nickname and phone number into the existing object, so its image URL and any other fields
     * keep their old values. A null user is stored as-is on the first call but throws
     * NullPointerException on later ones.
     */
    public static void setLoginUser(User user) {
        if (loginUser == null) {
            loginUser = user;
        } else {
            loginUser.setSex(user.getSex());
            loginUser.setUserID(user.getUserID());
            loginUser.setUserSetting(user.getUserSetting());
            loginUser.setNickname(user.getNickname());
            loginUser.setPhoneNumber(user.getPhoneNumber());
        }
    }

    public static boolean isLogin() {
        return loginUser != null;
    }

    /**
     * Returns null rather than an empty string when nobody is logged in.
     */
    public static String getUserId() {
        if (isLogin()) {
            return loginUser.getUserID();
        }
        return null;
    }

    /**
     * 保存用户信息
     */
    public static void saveUser(Context context, User user) {
        // Id, setting, sex and nickname are written unconditionally, while the avatar is written
        // only when Tookit.isCorrect accepts the URL, so a rejected URL leaves any previously
        // stored avatar in place. The phone number is not stored, so getUser cannot restore it.
        DataProvider.setEditor(context, "KEY_USER_ID", user.getUserID());
        DataProvider.setEditor(context, "KEY_IS_HAS_USERINFO", user.getUserSetting());
        DataProvider.setEditor(context, "KEY_USER_SEX", user.getSex());
        DataProvider.setEditor(context, "KEY_USER_NICKNAME", user.getNickname());
        if (Tookit.isCorrect(user.getImageURL())) {
            DataProvider.setEditor(context, "KEY_USER_AVATAR", user.getImageURL());
        }
    }

    /**
     * 保存登录信息
     */
    public static void saveLogin(Context context, Login login) {
        // getLogin reads these four keys back and decides from them whether the login is
        // password-based or platform-based.
        DataProvider.setEditor(context, "KEY_LOGIN_NAME", login.getLoginname());
        DataProvider.setEditor(context, "KEY_LOGIN_PASSWORD", login.getPassword());
        DataProvider.setEditor(context, "KEY_LOGIN_PLATFORM_TYPE", login.getPlatformType());
        DataProvider.setEditor(context, "KEY_LOGIN_PLAT_UID", login.getPlatformUid());
    }

    /**
     * 保存cookie
     */
    public static void saveCookie(Context context) {
        // Does nothing when no user is logged in or when the shared client is not a
        // DefaultHttpClient, because the cookie store is reached through that type.
        if (isLogin()) {
            HttpClient httpClient = BaseApplication.getInstance().getFinalHttp().getHttpClient();
            if (httpClient instanceof DefaultHttpClient) {
                Cookie sessionCookie = null;
                DefaultHttpClient defaultHttpClient = (DefaultHttpClient) httpClient;
                CookieStore cookieStore = defaultHttpClient.getCookieStore();
                List<Cookie> cookies = cookieStore.getCookies();
                if (cookies != null) {
                    if (cookies.size() > 0) {
                        // Names are compared case-insensitively, and if several session cookies
                        // exist, the last one in the store wins.
                        for (int i = 0; i < cookies.size(); i++) {
                            Cookie cookie = cookies.get(i);
                            if (cookie.getName().equalsIgnoreCase("jsessionid")) {
                                sessionCookie = cookie;
                            }
                        }
                    }
                }
                if (sessionCookie != null) {
                    // Saved as name=value; domain=..., so a cookie JSESSIONID with value abc on
                    // domain d becomes "JSESSIONID=abc; domain=d". When no session cookie is
                    // found, nothing is written and an earlier saved string remains.
                    String cookieString = sessionCookie.getName() + "=" + sessionCookie.getValue() + "; domain=" + sessionCookie.getDomain();
                    DataProvider.setEditor(context, "KEY_LOGIN_COOKIE", cookieString);
                }
            }
        }
    }

    /**
     * 获取cookie信息
     */
    public static String getCookieString(Context context) {
        // Returns the empty string when saveCookie has never stored a cookie.
        return DataProvider.getSharedPreferences(context, "KEY_LOGIN_COOKIE", "");
    }

    /**
     * 获取登录信息
     */
    public static Login getLogin(Context context) {
        // Returns null unless the stored values form one of the two accepted login kinds. Any
        // other combination, including platform type 0, also gives null.
        Login login = null;
        String loginname = DataProvider.getSharedPreferences(context, "KEY_LOGIN_NAME", "");
        String password = DataProvider.getSharedPreferences(context, "KEY_LOGIN_PASSWORD", "");
        int platFormType = DataProvider.getSharedPreferences(context, "KEY_LOGIN_PLATFORM_TYPE", -1);
        String uid = DataProvider.getSharedPreferences(context, "KEY_LOGIN_PLAT_UID", "");
        // A non-empty name and password with a negative type (the default -1 when unset) give a
        // password login. Otherwise a positive type with a non-empty uid gives a platform login:
        // type 2 with uid "u" takes this second branch even when a name and password are also
        // stored.
        if ((!TextUtils.isEmpty(loginname) && !TextUtils.isEmpty(password))
                && platFormType < 0) {
            login = new Login(loginname, password);
        } else if (platFormType > 0 && !TextUtils.isEmpty(uid)) {
            login = new Login();
            login.setPlatformType(platFormType);
            login.setPlatformUid(uid);
        }
        return login;
    }

    /**
     * 获取用户信息
     */
    public static User getUser(Context context) {
        // Returns null unless a non-empty user id is stored; this is how logout, by blanking the
        // id, makes the saved user disappear. A missing setting or sex defaults to 0, and a
        // missing avatar or nickname defaults to the empty string.
        User user = null;
        String userId = DataProvider.getSharedPreferences(context, "KEY_USER_ID", "");
        if (!TextUtils.isEmpty(userId)) {
            user = new User();
            user.setUserID(userId);
            int userSetting = DataProvider
                    .getSharedPreferences(context, "KEY_IS_HAS_USERINFO", 0);
            user.setUserSetting(userSetting);
            int sex = DataProvider.getSharedPreferences(context, "KEY_USER_SEX", 0);
            user.setSex(sex);
            String avatar = DataProvider.getSharedPreferences(context, "KEY_USER_AVATAR",
                    "");
            user.setImageURL(avatar);
            String nickname = DataProvider.getSharedPreferences(context, "KEY_USER_NICKNAME", "");
            user.setNickname(nickname);
        }
        return user;
    }

    /**
     * 退出登录，清除用户id和session
     */
    public static void logout(Context context) {
        // Only the user id, the session key and the in-memory user are cleared. Saved login
        // credentials, cookie string and other profile keys stay in preferences.
        DataProvider.setEditor(context, "KEY_USER_ID", "");
        DataProvider.setEditor(context, "KEY_USER_SESSION", "");
        loginUser = null;
    }

    /**
     * 设置当前的纬度
     */
    public static void setLatitude(Context context, double latitude) {
        // Updates the in-memory field first, then stores the value as its decimal text, for
        // example 31.5 is saved as "31.5".
        Client.latitude = latitude;
        DataProvider
                .setEditor(context, "KEY_USER_LATITUDE", latitude + "");
    }

    /**
     * 设置当前的经度
     */
    public static void setLongitude(Context context, double longitude) {
        Client.longitude = longitude;
        DataProvider
                .setEditor(context, "KEY_USER_LONGITUDE", longitude + "");
    }

    /**
     * 获取当前的纬度
     */
    public static double getLatitude(Context context) {
        // Reloads from preferences and also overwrites the static field. A missing value parses as
        // -1, while text that fails to parse leaves the field at its previous value, which is then
        // returned.
        String strLatitude = DataProvider.getSharedPreferences(context, "KEY_USER_LATITUDE", "-1");
        try {
            latitude = Double.parseDouble(strLatitude);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return latitude;
    }

    /**
     * 获取当前的经度
     */
    public static double getLongitude(Context context) {
        // Same behaviour as getLatitude, applied to the longitude key and field.
        String strLongitude = DataProvider.getSharedPreferences(context, "KEY_USER_LONGITUDE", "-1");
        try {
            longitude = Double.parseDouble(strLongitude);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return longitude;
    }

    // 保存退出前台的类型
    public static void setExitForegroundType(Context context, int type) {
        DataProvider.setEditor(context, "CURRENT_EXIT_FOREGROUND_TYPE_KEY", type);
    }

    // 获取退出前台的类型
    public static int getExitForegroundType(Context context) {
        // Returns -1 when no type has been saved.
        return DataProvider.getSharedPreferences(context, "CURRENT_EXIT_FOREGROUND_TYPE_KEY", -1);
    }

    // 保存退出前台的日期
    public static void setExitForegroundDate(Context context, Date date) {
        // Stored as the text DateUtil.DateToStr produces; getExitForegroundDate hands back that
        // text unparsed, or the empty string if none was saved.
        String strDate = DateUtil.DateToStr(date);
        DataProvider.setEditor(context, "EXIT_FOREGROUND_DATE", strDate);
    }

    // 获取退出前台的日期
    public static String getExitForegroundDate(Context context) {
        return DataProvider.getSharedPreferences(context, "EXIT_FOREGROUND_DATE", "");
    }

    // 设置密码锁
    public static void setPasswordLock(Context context, int lockType, String lockPassword) {
        // The type is always stored. The secret goes to KEY_LOCK_PASSWORD for type 1 and to
        // KEY_LOCK_PATTERN for type 2, and any other type stores no secret, leaving earlier ones
        // untouched.
        DataProvider.setEditor(context, "KEY_LOCK_TYPE", lockType);
        switch (lockType) {
            case 1:
                DataProvider.setEditor(context, "KEY_LOCK_PASSWORD", lockPassword);
                break;
            case 2:
                DataProvider.setEditor(context, "KEY_LOCK_PATTERN", lockPassword);
                break;
            default:
                break;
        }
    }

    // 设置密码锁状态
    public static void setPasswordLockState(Context context, int lockType, boolean isOpen) {
        // Overwrites the stored lock type as well as the on/off flag, so callers must pass the
        // current type and not only the new state.
        DataProvider.setEditor(context, "KEY_LOCK_TYPE", lockType);
        DataProvider.setEditor(context, "KEY_LOCK_PASSWORD_STATE", isOpen);
    }

    // 获取密码锁类型，0：未设置，1：密码，2：手势
    public static int getLockType(Context context) {
        return DataProvider.getSharedPreferences(context, "KEY_LOCK_TYPE", 0);
    }

    // 获取密码锁状态
    public static boolean getLockState(Context context) {
        // Defaults to false, so a lock counts as off until setPasswordLockState turns it on.
        return DataProvider.getSharedPreferences(context, "KEY_LOCK_PASSWORD_STATE", false);
    }

    // 获取密码锁密码
    public static String getLockPassword(Context context) {
        return DataProvider.getSharedPreferences(context, "KEY_LOCK_PASSWORD", "");
    }

    // 获取手势密码
    public static String getLockPatternPassword(Context context) {
        return DataProvider.getSharedPreferences(context, "KEY_LOCK_PATTERN", "");
    }

    /**
     * 判断是否为管理者
     */
    public static boolean isManager() {
        return false;
    }

    /**
     * 设置默认头像
     */
    public static void setDefaultAvatar(ImageView iv) {
        // Does nothing when logged out, leaving the view's current image. Sex 0 picks the girl
        // drawable, and every other value picks the boy drawable.
        if (isLogin()) {
            int sex = loginUser.getSex();
            if (sex == 0) {
                iv.setImageResource(R.drawable.iv_default_avatar_girl);
            } else {
                iv.setImageResource(R.drawable.iv_default_avatar_boy);
            }
        }
    }

    // 是否属于中国时区
    public static boolean isChinaTimeZone() {
        // The comparison is exact and case-sensitive, so "asia/shanghai" would not match.
        if (timeZoneId != null
                && (TIME_ZONE_ID_CHINA.equals(timeZoneId) || TIME_ZONE_ID_HK.equals(timeZoneId) || TIME_ZONE_ID_TAIBEI
                .equals(timeZoneId))) {
            return true;
        }
        return false;
    }

    // 设置主题
    public static void changeTheme(Context activity) {
        // Any theme value other than THEME_DAY is treated as night and switches to day. The new
        // value is persisted only after setTheme has been applied to the given context.
        if (theme == THEME_DAY) {
            theme = THEME_NIGHT;
            activity.setTheme(R.style.theme_1);
        } else {
            theme = THEME_DAY;
            activity.setTheme(R.style.theme_0);
        }
        DataProvider.setEditor(activity, "KEY_THEME", theme);
    }

}
