/*
 * Formats and parses dates for display. It turns elapsed seconds into relative Chinese labels,
 * Date values into fixed patterns, and text back into Date or Calendar. Every formatter builds a
 * fresh SimpleDateFormat per call, using the default locale and time zone, so no formatter state
 * is shared across calls. Day comparisons go through isSameDay, which compares local year, month
 * and day fields; the today and tomorrow checks and chat-time formatting build on it. Birthday
 * helpers derive a zodiac sign from two parallel 12-entry tables and an age in whole years.
 */
package com.garlara.framework.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final long SECONDS_PER_MINUTE = 60;
    public static final long SECONDS_PER_HOUR = 60 * SECONDS_PER_MINUTE;
    public static final long SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR;
    /**
     * Equals 86,400,000. daysBetween and isTomorrow use it, so they work in fixed 24-hour spans
     * rather than calendar days.
     */
    public static final long MILLIS_PER_DAY = SECONDS_PER_DAY * 1000L;

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0.
     */
    public static final String[] WEEK_DAY_NAMES = {"周日", "周一",
            "周二", "周三", "周四", "周五", "周六"};
    /**
     * Parallel to ZODIAC_BOUNDARY_DAYS: entry i is the sign that begins in 0-based month i on that
     * month's boundary day.
     */
    public static final String[] ZODIAC_NAMES = {"水瓶座", "双鱼座", "白羊座",
            "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座",
            "魔羯座"};

    /**
     * Day of month on which the sign at the same index starts; earlier days belong to the previous
     * index's sign.
     */
    public static final int[] ZODIAC_BOUNDARY_DAYS = {20, 19, 21, 21, 21,
            22, 23, 23, 23, 23, 22, 22};

    /**
     * Buckets elapsed seconds. Up to 60 shows one minute, up to an hour whole minutes, up to a day
     * whole hours, and up to 30 days whole days; beyond that the label is fixed at 30 days.
     * Division truncates, so 7,199 seconds gives 1 hour. Negative input falls into the first
     * bucket.
     */
    public static final String formatRelativeTime(long seconds) {
        if (seconds <= SECONDS_PER_MINUTE) {
            return 1 + "分钟前";
        } else if (seconds <= SECONDS_PER_HOUR) {
            return (int) (seconds / SECONDS_PER_MINUTE) + "分钟前";
        } else if (seconds <= SECONDS_PER_DAY) {
            return (int) (seconds / SECONDS_PER_HOUR) + "小时前";
        } else if (seconds <= SECONDS_PER_DAY * 30) {
            return (int) (seconds / SECONDS_PER_DAY) + "天前";
        } else if (seconds > SECONDS_PER_DAY * 30) {
            return "30天前";
        }
        return null;
    }

    /**
     * 格式化相对时间或采用日期，超过30天，按日期显示 (MM-dd HH:mm)
     */
    public static final String formatRelativeTimeOrDate(long seconds, long dateTimeMillis) {
        // Uses the same buckets as formatRelativeTime, but past 30 days it shows the absolute time
        // from dateTimeMillis. The two arguments are not checked against each other.
        if (seconds <= SECONDS_PER_MINUTE) {
            return 1 + "分钟前";
        } else if (seconds <= SECONDS_PER_HOUR) {
            return (int) (seconds / SECONDS_PER_MINUTE) + "分钟前";
        } else if (seconds <= SECONDS_PER_DAY) {
            return (int) (seconds / SECONDS_PER_HOUR) + "小时前";
        } else if (seconds <= SECONDS_PER_DAY * 30) {
            return (int) (seconds / SECONDS_PER_DAY) + "天前";
        } else if (seconds > SECONDS_PER_DAY * 30) {  // 大于30天, 返回日期格式化后的字符串
            Date date = new Date(dateTimeMillis);
            // The pattern has no year, so times from different years with the same month, day and
            // time format identically.
            DateFormat df = new SimpleDateFormat("MM-dd HH:mm");
            return df.format(date);
        }
        return null;
    }

    /**
     * isToday(String) compares against exactly this zero-padded text.
     */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String formatUrlDateTime(Date d) {
        String ret = "";
        if (d != null) {
            // The %20 is literal pattern text, giving a URL-encoded space between the date and the
            // time parts.
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd%20HH:mm:ss");
            ret = sdf.format(d);
        }
        return ret;
    }

    public static String getDateTimeOneMinuteAgo() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries across hour, day, month and year boundaries, so a call just after
        // midnight yields the previous day's last minute.
        calendar.add(Calendar.MINUTE, -1);
        return sdf.format(calendar.getTime());
    }

    public static boolean isToday(String dateStr) {
        // Exact string match, so input must be zero-padded yyyy-MM-dd; null yields false.
        return getTodayDate().equals(dateStr);
    }

    /**
     * 月日时分
     */
    public static String formatMonthDayTime(Date d) {
        String ret = "";
        if (d != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("M月dd日 HH:mm");
            ret = sdf.format(d);
        }
        return ret;
    }

    /**
     * yyyy.MM.dd
     */
    public static String formatDotDate(Date d) {
        String ret = "";
        if (d != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            ret = sdf.format(d);
        }
        return ret;
    }

    /**
     * 格式化时间（yyyy-MM-dd HH:mm）
     */
    public static String formatMinute(Date d) {
        // Unlike formatDate there is no null guard, so callers must pass a non-null Date;
        // formatDateTime and formatUrlDateTimeStrict share this precondition.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(d);
    }

    public static String formatDateTime(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(d);
    }

    public static String formatUrlDateTimeStrict(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss");
        return sdf.format(d);
    }

    /**
     * MM月dd日 周N HH:mm
     */
    public static String formatWeekdayDateTime(Date d) {
        String ret = "";
        String weekDayName = getWeekdayName(d);
        // The underscore is a literal placeholder that the replace call swaps for the
        // WEEK_DAY_NAMES label. d must be non-null, since getWeekdayName calls setTime on it.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 _ HH:mm",
                Locale.getDefault());
        ret = sdf.format(d).replace("_", weekDayName);
        return ret;
    }

    /**
     * 周N
     */
    public static String getWeekdayName(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one always gives an
        // index from 0 to 6.
        return WEEK_DAY_NAMES[dayOfWeek - 1];
    }


    public static String formatMonthDay(Date d) {
        String ret = "";
        if (d != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            ret = sdf.format(d);
        }
        return ret;
    }

    public static String formatDate(Date d) {
        String ret = "";
        if (d != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            ret = sdf.format(d);
        }
        return ret;
    }

    public static Date parseDateTime(String str) {
        Date ret = null;
        // Null or empty input returns null without parsing. A ParseException is printed and also
        // returns null. parse reads from the start of the text and ignores anything after a match.
        if (!TextUtils.isEmpty(str)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                ret = sdf.parse(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static Date parseMinuteDateTime(String str) {
        Date ret = null;
        if (!TextUtils.isEmpty(str)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                ret = sdf.parse(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }


    /**
     * x月d日 hh:mm
     */
    public static String formatMonthDayTimeChinese(Date d) {
        String ret = "";
        if (d != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("M月dd日 HH:mm");
            ret = sdf.format(d);
        }
        return ret;
    }

    /**
     * @param dateStr yyyy-MM-dd
     * @return 解析后的Calendar, 解析失败返回null
     */
    public static Calendar parseCalendar(String dateStr) {
        // There is no empty check here. Only ParseException is caught, and on it the result stays
        // null.
        Calendar ret = null;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = df.parse(dateStr);
            ret = Calendar.getInstance();
            ret.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * @param now 日期
     * @return 对应的星座名称
     */
    public static String getZodiacSign(Calendar now) {
        // Calendar.MONTH is 0-based. For day 10 of month 0, 10 is below 20, so the month becomes
        // -1 and the fallback picks the last name. For day 25 of month 2, 25 is at least 21, so
        // index 2 is used.
        int monthOfNow = now.get(Calendar.MONTH);
        int daysOfNow = now.get(Calendar.DAY_OF_MONTH);
        if (daysOfNow < DateUtils.ZODIAC_BOUNDARY_DAYS[monthOfNow]) {
            monthOfNow--;
        }
        // 1月未到分界日的情况
        return monthOfNow >= 0 ? DateUtils.ZODIAC_NAMES[monthOfNow]
                : DateUtils.ZODIAC_NAMES[DateUtils.ZODIAC_NAMES.length - 1];
    }

    public static String getAge(Date birthDay) throws Exception {
        Calendar cal = Calendar.getInstance();

        if (cal.before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        // The same Calendar is reused, so the current fields must be read before setTime
        // overwrites them.
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Starts from the year difference and subtracts one if this year's birthday is still
        // ahead: an earlier month now, or the same month with an earlier day. Born month 5 day 20
        // and checked on month 5 day 10, the difference drops by one.
        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return "" + age;
    }

    /**
     * format yyyy-MM-dd HH:mm:ss
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDateTimeSafe(Date date) {
        String result = "";
        SimpleDateFormat sdf = null;
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Any exception while formatting is swallowed, and the empty string is returned.
            result = sdf.format(date);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * parse for yyyy-MM-dd HH:mm:ss
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseDateTimeLenient(String date) {
        Date dateReturn = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // A ParseException is printed and null is returned. Unlike parseDateTime there is no
            // empty-string guard first.
            dateReturn = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateReturn;
    }

    public static long secondsBetween(Date t1, Date t2) {
        if (t1 != null && t2 != null) {
            // Positive when t1 is later than t2, truncated toward zero; -1 when either argument is
            // null.
            return (t1.getTime() - t2.getTime()) / 1000;
        }
        return -1;
    }

    public static boolean isSameDay(Date t1, Date t2) {
        // Both calendars use the default time zone, so same day means the same local calendar
        // date, not within 24 hours.
        Calendar c1 = Calendar.getInstance();
        c1.setTime(t1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(t2);

        boolean y = c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
        boolean m = c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH);
        boolean d = c1.get(Calendar.DAY_OF_MONTH) == c2
                .get(Calendar.DAY_OF_MONTH);
        return y && m && d;
    }

    public static boolean isSameDayAsNow(Date t) {
        return isSameDay(t, new Date());
    }

    public static boolean isTomorrow(Date t) {
        // Compares against the moment exactly 24 hours ahead, then checks calendar fields, not a
        // time range.
        return isSameDay(t, new Date(System.currentTimeMillis() + MILLIS_PER_DAY));
    }

    public static int daysBetween(Date t1, Date t2){
        long time1 = t1.getTime();
        long time2 = t2.getTime();

        // Integer division truncates toward zero: 47 hours gives 1, and -47 hours gives -1. The
        // result is positive when t2 is later.
        int result = (int) ((time2 - time1) / MILLIS_PER_DAY);

        return result;
    }

    public static boolean isToday(Date d) {
        return d != null && isSameDayAsNow(d);
    }

    // 周几
    public static String formatWeekDay(Date d) {
        return d == null ? "" : getWeekdayName(d);
    }

    public static Date parseDate(String str) {
        // Expects the full yyyy-MM-dd HH:mm:ss text, because it delegates to parseDateTimeLenient.
        return parseDateTimeLenient(str);
    }

    // 两个时间相差的秒数
    public static long timeBetween(Date t1, Date t2) {
        return secondsBetween(t1, t2);
    }

    /**
     * 聊天消息时间：今天显示时分，今年显示月日时分，更早显示年月日时分
     */
    public static String formatChatTime(Date d) {
        // Three tiers: the same local day as now shows HH:mm, the same year shows MM-dd HH:mm, and
        // otherwise the year is included. Future dates follow the same rules.
        if (d == null) {
            return "";
        }
        if (isSameDayAsNow(d)) {
            return new SimpleDateFormat("HH:mm").format(d);
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar then = java.util.Calendar.getInstance();
        then.setTime(d);
        if (now.get(java.util.Calendar.YEAR) == then.get(java.util.Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm").format(d);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(d);
    }
}
