/*
 * Wraps a string in a SpannableString colored across its full length, with exclusive span ends so
 * text inserted at either edge stays uncolored.
 */
package com.garlara.framework.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class ColorTextUtils {
	
	public static SpannableString colorText(String text, int color) {
		SpannableString ss = new SpannableString(text);
		ss.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

}
