/*
 * Reads and writes the app's default SharedPreferences through static accessors, and defines the
 * key strings stored there. The store and a single editor are cached in static fields on first use
 * and reused for every later call, whatever Context is passed then. Methods ending in 3 take a
 * Context, methods ending in 2 use BaseApplication.getInstance(), and every write commits
 * synchronously. The plain-named methods at the end forward to those pairs. isFirstTodayAndRecord
 * combines a stored timestamp with DateUtils to answer true once per local day.
 */
package com.garlara.framework.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garlara.framework.base.BaseApplication;

import java.util.Date;
import java.util.Set;

/**
 * 偏好工具
 */
public class PreferenceHelper {

    /**
     * Set by the first getPreferences call; after that, the Context given to later calls is
     * ignored.
     */
    private static SharedPreferences sharedPreferences = null;
    /**
     * One editor shared by every put method. Each put commits right away, so values do not stay
     * pending between calls.
     */
    private static SharedPreferences.Editor editor = null;

    public static SharedPreferences getPreferences(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return sharedPreferences;
    }


    /**
     * 当天是否第一次并记录
     *
     * @return true为当天第一次.
     */
    public static boolean isFirstTodayAndRecord(String keyLastTime) {
        // 0 means nothing was recorded. Any other value is epoch milliseconds written by putLong2
        // below.
        long lastPollingMillis = PreferenceHelper.getLong2(keyLastTime, 0);
        boolean isFirstFlag = true;
        // If the last record was late on the previous day, the dates differ, so this returns true
        // and overwrites the record. A second call minutes later finds the same local day and
        // returns false.
        if (lastPollingMillis != 0 && DateUtils.isSameDayAsNow(new Date(lastPollingMillis))) {  // 已有记录且为同一天, 则不是第一次
            isFirstFlag = false;
        }
        // Only the day's first call writes, so the stored time marks the first call of the day,
        // not the latest.
        if (isFirstFlag) {
            // 第一次则记录当前时间
            PreferenceHelper.putLong2(keyLastTime, System.currentTimeMillis());
        }
        return isFirstFlag;
    }


    /**
     * The Boolean default is unboxed when handed to getBoolean, so it must not be null.
     */
    public static Boolean getBoolean3(Context context, String key, Boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static Boolean getBoolean2(String key, Boolean defaultValue) {
        // Uses the application instance as the Context, so no Activity is needed.
        return getPreferences(BaseApplication.getInstance()).getBoolean(key, defaultValue);
    }

    /**
     * Returns defaultValue when the key is absent. A key saved with a different type throws
     * ClassCastException instead of falling back.
     */
    public static String getString3(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static String getString2(String key, String defaultValue) {
        return getPreferences(BaseApplication.getInstance()).getString(key, defaultValue);
    }


    /**
     * Reads only int values, so a key written by putLong3 cannot be read back here.
     */
    public static int getInt3(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static int getInt2(String key, int defaultValue) {
        return getPreferences(BaseApplication.getInstance()).getInt(key, defaultValue);
    }


    /**
     * The type must match the writer: putLong3 or putLong2 for this key.
     */
    public static long getLong3(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    /**
     * Used by isFirstTodayAndRecord to read its stored timestamp.
     */
    public static long getLong2(String key, long defaultValue) {
        return getPreferences(BaseApplication.getInstance()).getLong(key, defaultValue);
    }

    public static Set<String> getStringSet3(Context context, String key, Set<String>
            defaultValue) {
        return getPreferences(context).getStringSet(key, defaultValue);
    }

    public static Set<String> getStringSet2(String key, Set<String> defaultValue) {
        return getPreferences(BaseApplication.getInstance()).getStringSet(key, defaultValue);
    }


    /**
     * Created from the default preferences on first call, then returned unchanged. Its edits are
     * visible to reads because the default preferences file is the same instance.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        if (editor == null) {
            editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        }
        return editor;
    }


    public static void putBoolean3(Context context, String key, Boolean value) {
        // commit writes synchronously on the calling thread; its success result is discarded. The
        // Boolean value is unboxed, so null is not allowed.
        getEditor(context).putBoolean(key, value).commit();
    }

    public static void putBoolean2(String key, Boolean value) {
        getEditor(BaseApplication.getInstance()).putBoolean(key, value).commit();
    }

    public static void putString3(Context context, String key, String value) {
        // Editor.putString with a null value removes the key, so later reads return their default.
        getEditor(context).putString(key, value).commit();
    }

    public static void putString2(String key, String value) {
        getEditor(BaseApplication.getInstance()).putString(key, value).commit();
    }

    public static void putInt3(Context context, String key, int value) {
        getEditor(context).putInt(key, value).commit();
    }

    public static void putInt2(String key, int value) {
        getEditor(BaseApplication.getInstance()).putInt(key, value).commit();
    }

    public static void putLong3(Context context, String key, long value) {
        // The long counterpart of getLong3; both must use the same key type.
        getEditor(context).putLong(key, value).commit();
    }

    public static void putLong2(String key, long value) {
        // Writes the timestamp that isFirstTodayAndRecord compares against the current day.
        getEditor(BaseApplication.getInstance()).putLong(key, value).commit();
    }

    public static void putStringSet3(Context context, String key, Set<String> value) {
        // The set is stored through the shared editor and committed at once, like the other puts.
        getEditor(context).putStringSet(key, value).commit();
    }

    public static void putStringSet2(String key, Set<String> value) {
        getEditor(BaseApplication.getInstance()).putStringSet(key, value).commit();
    }

    // 变脸公告标记是否为1
    public static boolean isExtraFaceNoticeSet(Context context) {
        // Only a stored 1 counts. A missing key reads as the default 0, and any other number is
        // false.
        return 1 == getInt3(context, EXTRA_FACE_NOTICE, 0);
    }

    // 变脸公告标记置为0
    public static void resetExtraFaceNotice(Context context) {
        // Writes 0 rather than removing the key; isExtraFaceNoticeSet treats both the same.
        putInt3(context, EXTRA_FACE_NOTICE, 0);
    }


    /**
     * These strings are the persisted key names. Changing one leaves any value already saved under
     * the old string unread on existing installs.
     */
    public static final String HAS_USER_INFO_FLAG = "KEY_IS_HAS_USERINFO";                     // 是否有用户信息

    public static final String HAS_NEW_VERSION_FLAG = "KEY_HAS_NEWVERSION";                     // 是否有新版本标志

    public static final String CHECK_VERSION_DATA = "KEY_CHECKVERSION_DATA";

    public static final String HAS_ACCOUNT_FLAG = "KEY_HAS_ACCOUNT";                            // 是否有用户标志

    public static final String CLOSE_CHAT_PUSH_FLAG = "KEY_IS_CLOSE_CHAT_PUSH";                 // 聊天推送标志

    public static final String DAILY_TEST_DATA = "KEY_DAYLY_TEST_DATA";                         // 每天测试

    public static final String USER_AVATAR_STATUS = "KEY_USER_AVATAR_STATUS";                   // 用户头像状态

    public static final String DAILY_LOTTERY_DATA = "KEY_DAYLY_LOTTERY_DATA";                    // 每天抽奖

    public static final String DB_VERSION = "KEY_DB_VERSION";                                   // 本地存储版本

    public static final String GUIDANCE_SET_FLAG = "KEY_GUIDANCE_SET";                          // 是否设置

    public static final String LAST_LOGIN_USER = "KEY_LAST_LOGINUSER";                          // 上次登录用户

    public static final String PUSH_ID = "KEY_PUSH_ID";

    public static final String CLOSE_PUSH_FLAG = "KEY_IS_CLOSE_PUSH";                           // 是否关闭推送

    public static final String CLOSE_VOICE_FLAG = "KEY_IS_CLOSE_VOICE";

    public static final String CLOSE_VIBRATE_FLAG = "KEY_IS_CLOSE_VIBRATE";

    public static final String LAST_POLLING_TIME_FLAG = "KEY_IS_LAST_POLLING_TIME";             // 上次轮询的时间

    public static final String LAST_POLLING_MILLIS = "KEY_LAST_POLLING_MILLIS";                 // 上一次轮询毫秒

    public static final String LAST_GET_HOTSPOT_TIME = "KEY_LAST_GET_HOTSPOT_TIME";             // 记录上一次获取爆料的时间

    public static final String USER_LONGITUDE = "KEY_USER_LATITUDE";

    public static final String USER_LATITUDE = "KEY_USER_LONGITUDE";

    public static final String VERSION_CODE = "KEY_VERSION_CODE";                               // 版本号

    public static final String LOCK_TYPE = "KEY_LOCK_TYPE";                                     // 锁的类型

    public static final String LOCK_PASSWORD = "KEY_LOCK_PASSWORD";                             // 锁的密码

    public static final String FAMILY_NET_SCROLL_UP_SHOWN = "KEY_FAMILYNET_ISSHOW_SCROLL_UP";   // 家庭网是否显示拖动提示标志

    public static final String THEME = "KEY_THEME";

    public static final String HOME_TIP_COUNT = "KEY_HOME_TIP_COUNT";                           // 首页提示次数

    public static final String SET_TAG_COUNT = "KEY_SET_TAG_COUNT";                             // 设置标签时已经提醒的次数

    public static final String QT_INDEX = "QT_INDEX";

    public static final String RELATION_ASK_SYNC_PREFIX = "KEY_RELATIONASK_SYNC_";             // 亲情请求

    public static final String RECOMMEND_CONVERSATION_DATE = "KEY_RECOMEND_CONVERSATION_DATE";

    public static final String RECOMMEND_TA_LAST_TIME = "KEY_RECOMENDTA_LAST_TIME";

    public static final String VISIT_PROFILE_RED_POINT = "KEY_VISITPROFILE_RED_POINT";

    public static final String SHARE_LOVE_SCAN_COUNT_RED_POINT = "KEY_SHARELOVE_SCANCOUNT_RED_POINT";

    public static final String UPDATE_VERSION_PREFIX = "KEY_UPDATE_VERSION_";

    public static final String UPDATE_VERSION_CODE_PREFIX = "KEY_UPDATE_VERSION_CODE_";

    public static final String HOME_WHEEL_DATA = "KEY_HOME_WHEEL_SHOWDATA";

    public static final String FRONT_SIGN_DATE = "KEY_FRONT_SIGN_DATE";

    /**
     * Read and written as an int by the two face-notice methods above.
     */
    public static final String EXTRA_FACE_NOTICE = "KEY_EXTRA_FACE_NOTICE";                    // 变脸公告

    public static final String DISABLE_INVITE_PREFIX = "KEY_DISENABLE_INVITE_";

    public static final String QT_TEXT = "QT_TEXT";

    public static final String QT_ID = "QT_ID";

    public static final String SHOW_TEST = "SHOW_TEST";

    public static final String VISIT_PRO_LOG = "VISIT_PRO_LOG";

    public static final String SC_PAIR_TIME = "SC_PAIR_TIME";

    public static final String REAL_NAME = "REAL_NAME";

    public static final String UPDATE_COVER = "UPDATE_COVER";

    public static final String WITHDRAW_TIME = "WITHDRAW_TIM";

    public static final String WITHDRAW_NUM = "WITHDRAW_NUM";

    public static final String USER_COVER_URL_PREFIX = "KEY_USER_COVERURL_";                   // 用户封面地址

    public static final String LOCK_PATTERN = "KEY_LOCK_PATTERN";

    public static final String LOCK_PASSWORD_STATE = "KEY_LOCK_PASSWORD_STATE";

    public static final String EXIT_FOREGROUND_DATE = "EXIT_FOREGROUND_DATE";

    public static final String CURRENT_EXIT_FOREGROUND_TYPE = "CURRENT_EXIT_FOREGROUND_TYPE_KEY";

    public static final String SHOW_FINISH_INFO_DATE = "SHOW_FINISHINFO_DATE";

    public static final String UPLOADED_CONTACT_FLAG = "KEY_ISUPLOAD_CONTACT";                  // 上传通讯录标志

    public static final String UPLOAD_CONTACT_NOW_FLAG = "KEY_ISUPLOAD_CONTACT_NOW";            // 通讯录上传中标志

    public static final String CLEAR_STORE_SHOWN_DATE = "KEY_IS_SHOW_CLEART_STORE_DATE";        // 是否提醒显示本地内存

    public static final String CLEAR_MEMORY_SHOWN_DATE = "KEY_IS_SHOW_CLEART_MEMORY_DATE";      // 是否提醒显示RAM内存

    public static final String HAS_NEW_HOTSPOT = "KEY_IS_HAVE_NEW_HOTSPOT";

    public static final String HAS_NEW_COUPLE = "KEY_IS_HAVE_NEW_COUPLE";

    public static final String HAS_NEW_VINDICATE = "KEY_IS_HAVE_NEW_VINDICATE";

    public static final String HAS_NEW_PAIR = "KEY_IS_HAVE_NEW_PAIR";

    public static final String HAS_NEW_PAIR_REQUEST = "KEY_IS_HAVE_NEW_PAIR_REQUEST";

    public static final String HAS_NEW_PROPS = "KEY_IS_HAVE_NEW_PROPS";

    public static final String HAS_NEW_SPEAK_REQUEST = "KEY_IS_HAVE_NEW_SPEAKREQUEST";

    public static final String HAS_NEW_SPEAK_REQUEST2 = "KEY_IS_HAVE_NEW_SPEAKREQUEST2";

    public static final String FIRST_SEND_SPEAK_REQUEST = "KEY_IS_FIRST_SEND_SPEAKREQUEST";

    public static final String FIRST_OPEN_NEW_VERSION = "KEY_IS_FIRST_OPEN_NEW_VERSION";

    public static final String UPLOAD_CONTACTS_FLAG = "KEY_IS_UPLOADCONTACTS";

    public static final String WELCOME_SHOWN = "KEY_IS_SHOWWELCOME";

    public static final String UPDATE_116_VERSION_FLAG = "KEY_IS_UPDATE_116_VERSION";           // 更新至116版本标志

    public static final String FOOT_COLOR_STATUS = "KEY_FOOT_COLOR_STATUS";

    public static final String FOOT_COLOR = "KEY_FOOT_COLOR";

    public static final String TOP_COLOR_STATUS = "KEY_TOP_COLOR_STATUS";

    public static final String TOP_COLOR = "KEY_TOP_COLOR";

    public static final String TOP_ICON_STATUS = "KEY_TOP_ICON_STATUS";

    public static final String TOP_ICON = "KEY_TOP_ICON";

    public static final String FIRST_SEND_CONVERSATION_PACKET = "KEY_FIRST_SEND_CONVERSATION_PACKET";

    public static final String SHOW_POST_NOTICE = "KEY_SHOW_POST_NOTICE";

    public static final String NEW_SCHOOLMATE = "KEY_NEW_SCHOOLMATE";

    public static final String LOGIN_UNION_ID = "KEY_LOGIN_UNION_ID";

    public static final String NEW_USER_SELECTED = "KEY_NEW_USER_IS_SELECT";

    public static final String USER_CREATE_DATE = "KEY_USER_CREATEDATE";

    public static final String USER_HOME_UNLOCKED = "KEY_USER_ISUNLOCK_HOME";                   // 首页是否解锁

    public static final String CLEAR_STORE_SHOWN_TIMES = "KEY_IS_SHOW_CLEART_STORE_DATE_TIMES";

    public static final String CLEAR_MEMORY_SHOWN_TIMES = "KEY_IS_SHOW_CLEART_MEMORY_DATE_TIMES";

    public static final String CONVERSATION_SYNC_SINGLE = "KEY_CONVERSATION_SYNC_SINGLE";

    public static final String CONVERSATION_SYNC_GROUP = "KEY_CONVERSATION_SYNC_GROUP";

    public static final String VOICE = "KEY_VOICE";

    public static final String HYDRANGEA_END = "KEY_HYDRANGEA_END";                             // 绣球花结束

    public static final String SEND_NUM = "KEY_SEND_NUM";

    public static final String RECEIVE_NUM = "KEY_RECE_NUM";

    public static final String VERSION_NUM = "KEY_VERSION_NUM";

    public static final String CLICK_HYDRANGEA_DATE = "KEY_CLICK_HYDRANGEA_DATE";

    public static final String UPLOAD_CONTACTS_PROMPT_DATE = "KEY_UPLOAD_CONTACTS_PROMPT_DATE";

    public static final String AGREE_PAY_NOTICE = "AGREE_PAY_NOTICE";

    public static final String AGREE_VER_NOTICE = "AGREE_VER_NOTICE";

    public static final String AGREE_CASH_NOTICE = "AGREE_CASH_NOTICE";                         // 提现协议

    public static final String VERIFY_NUM_TOTAL = "verify_num_total";

    public static final String VERIFY_NUM_TODAY = "verify_num_today";

    public static final String VERIFY_TODAY = "verify_today";

    public static final String CREDIT_VERIFY_PREFIX = "CREDIT_VERIFY_";

    public static final String USER_INFO_MODIFIED_PREFIX = "USER_INFO_MODIFIED_";

    public static final String EDU_MODIFIED_PREFIX = "EDU_MODIFIED_";

    public static final String RECOMMEND_EXP_TIME = "RECOMMEND_EXP_T";

    public static final String RECOMMEND_EXPIRY_NUM = "RECOMMEND_EXPIRY_NUM";               // 推荐过期的用户条数

    public static final String SCH_ACTION_LT_PREFIX = "SCH_ACTION_LT_";

    public static final String SCH_TOUTIAO_LT_PREFIX = "SCH_TOUTIAO_LT_";

    public static final String LOAD_SCH_FLAG = "LOAD_SCH_FLAG";                         // 标记是否重新加载数据

    public static final String LOAD_SCHOOL_LIST_PREFIX = "LOAD_SCHOOL_LIST_";

    public static final String TIP_ADD_EDU_PREFIX = "TIP_ADD_EDU_";

    public static final String CLEAR_EXPIRED_CACHE = "CLEAR_EXPIRED_CACHE";

    public static final String VIDEO_SCENES = "KEY_VIDEO_SCENES";

    public static final String REGISTER_CODE = "REGISTER_CODE";   // 注册token code

    public static final String CAPTCHA_CODE_DATE = "CAPTCHACODE_DATE";   // 获取验证码时间

    public static final String GOLD_HOST_SHARE = "GOLD_HOST_SHARE";
    public static final String GOLD_HOST_SHARE_TIME = "GOLD_HOST_SHARE_TIME";

    public static final String USER_LEVEL_UP = "USER_LEVEL_UP";

    public static final String COLLECTED = "KEY_COLLECTED";

    public static final String CLOSE_CIRCLE_DATE_NUM = "KEY_DATE_CLOSECIRECLE_NUM";

    public static final String FIRST_SEND_CASH_PACKET = "KEY_FIRST_SEND_CASH_PACKET";    //首次发现金红包

    public static final String FIRST_SEND_SELF_PACKET = "KEY_FIRST_SEND_SELF_PACKET";    //自定义红包

    public static final String NEW_COUPLE = "KEY_NEW_COUPLE";

    public static final String NEW_FRIEND = "KEY_NEW_FRIEND";

    public static final String NEW_BRO = "KEY_NEW_BRO";

    public static final String NEW_BLUE = "KEY_NEW_BLUE";

    public static final String NEW_FAMILY = "KEY_NEW_FAMILY";

    public static final String ALBUM_NEW_DYNAMIC = "KEY_ALBUM_NEW_DYNAMIC";

    // 是否点击过排行榜
    public static final String PAIR_CONVERSATION_RANK_CLICKED = "KEY_IS_CLICK_PAIR_CONVERSATION_RANK";

    // 是否点击过推荐
    public static final String PAIR_CONVERSATION_RECOMMEND_CLICKED = "KEY_IS_CLICK_PAIR_CONVERSATION_RECOMEND";

    // 是否点击过玩法说明
    public static final String PAIR_CONVERSATION_HOWTOPLAY_CLICKED = "IS_CLICK_PAIR_CONVERSATION_HOWTOPLAY";

    public static final String SELF_CHAT_GROUP_STATUS = "SELF_CHAT_GROUP_STATU";

    public static final String SPLASH_FILE_NAME = "SPLASH_FILENAME";

    public static final String SPLASH_LAST_URL = "SPLASH_LASTURL";                              // 最后一次的引导页URL地址

    public static final String SPLASH_TARGET_URI = "KEY_SPLASH_TARGET_URI";                     // 引导页目标URI

    public static final String LOGIN_NAME = "KEY_LOGIN_NAME";                                   // 登录用户名

    public static final String LOGIN_PASSWORD = "KEY_LOGIN_PASSWORD";                           // 登录密码

    public static final String LOGIN_PLATFORM_TYPE = "KEY_LOGIN_PLATFORM_TYPE";                 // 登录平台类型

    public static final String LOGIN_PLATFORM_UID = "KEY_LOGIN_PLAT_UID";                       // 登录平台用户标识

    public static final String LOGIN_COOKIE = "KEY_LOGIN_COOKIE";                               // 登录会话

    public static final String USER_ID = "KEY_USER_ID";

    public static final String USER_SESSION = "KEY_USER_SESSION";

    public static final String USER_SEX = "KEY_USER_SEX";

    public static final String USER_NICKNAME = "KEY_USER_NICKNAME";

    public static final String USER_AVATAR = "KEY_USER_AVATAR";


    // ---------------------------------------------------------------- names other callers use

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // A primitive default boxes to Boolean and is unboxed again, so a null default cannot
        // reach getBoolean3 through this overload.
        return getBoolean3(context, key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getInt3(context, key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getString3(context, key, defaultValue);
    }

    /**
     * Uses the application-instance store, with no Context parameter.
     */
    public static String getString(String key, String defaultValue) {
        return getString2(key, defaultValue);
    }

    /**
     * Writes a String value. A bare null value argument would match both this and the Boolean
     * overload, so it does not compile without a cast.
     */
    public static void put(Context context, String key, String value) {
        putString3(context, key, value);
    }

    /**
     * A boolean literal selects this overload and a Boolean variable selects the next one; both
     * end in putBoolean3.
     */
    public static void put(Context context, String key, boolean value) {
        putBoolean3(context, key, value);
    }

    public static void put(Context context, String key, Boolean value) {
        putBoolean3(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putBoolean3(context, key, value);
    }

    /**
     * Writes the same global store as saveBoolean and putBoolean(String, boolean); all three call
     * putBoolean2.
     */
    public static void putBooleanGlobal(String key, boolean value) {
        putBoolean2(key, value);
    }

    public static void saveBoolean(String key, Boolean value) {
        putBoolean2(key, value);
    }

    public static void putInt(Context context, String key, int value) {
        putInt3(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        putString3(context, key, value);
    }

    public static void putString(String key, String value) {
        // Same store and effect as saveString; both go through putString2.
        putString2(key, value);
    }

    public static void saveString(String key, String value) {
        putString2(key, value);
    }

    public static void putValue(Context context, String key, String value) {
        // Writes string values only, through putString3.
        putString3(context, key, value);
    }

    public static boolean isExtraFaceNoticeShown(Context context) {
        // Returns the same flag as isExtraFaceNoticeSet: true only when the stored int is 1.
        return isExtraFaceNoticeSet(context);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean2(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }
}
