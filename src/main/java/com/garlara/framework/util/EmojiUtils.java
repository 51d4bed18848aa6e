/*
 * Detects and strips emoji-like characters by testing each UTF-16 char on its own against code
 * ranges. removeEmoji first runs containsEmoji and rebuilds the text only when a match exists;
 * otherwise it returns the input unchanged.
 */
package com.garlara.framework.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 表情工具类
 */
public class EmojiUtils {

    /**
     * 判断字符串中是否含有emoji表情
     */
    public static boolean containsEmoji(String string) {
        boolean isEmoji = false;
        if (!TextUtils.isEmpty(string)) {
            int len = string.length();
            for (int i = 0; i < len; i++) {
                char ch = string.charAt(i);
                if (isEmojiChar(ch)) {
                    return true;
                }
            }
        }
        return isEmoji;
    }

    private static boolean isEmojiChar(char ch) {
        // Flags any char other than NUL, tab, LF and CR that lies below 0x20, in the surrogate
        // range 0xD800–0xDFFF, or at 0xFFFE–0xFFFF. Each half of a surrogate pair is therefore
        // flagged.
        boolean isEmoji = ch != 0x0 && ch != 0x9 && ch != 0xA && ch != 0xD
                && (ch < 0x20 || ch > 0xD7FF) && (ch < 0xE000 || ch > 0xFFFD) && (ch < 0x10000 || ch > 0x10FFFF);
        return isEmoji;
    }

    public static String removeEmoji(String source) {
        if(containsEmoji(source)){
            Log.e("jj","字符串中含有emoji表情");
            int len = source.length();
            StringBuilder buf = null;

            for (int i = 0; i < len; i++) {
                char codePoint = source.charAt(i);

                if (!isEmojiChar(codePoint)) {
                    if (buf == null) {
                        buf = new StringBuilder(source.length());
                    }

                    buf.append(codePoint);
                }
            }

            // buf stays null when every char was flagged, so the result is the empty string.
            if (buf == null) {
                return "";
            } else {
                return buf.toString();
            }
        }

        return source;

    }


}
