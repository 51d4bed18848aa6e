/*
 * Converts between orientation codes and their display labels.
 */
package com.garlara.secret.api;

import android.text.TextUtils;

public class OrientationUtils {
	/**
	 * Codes 0 and 1 share the first label, and any code outside 0 to 4 gives an empty string.
	 */
	public static String getOrientationLabel(int orientation) {
		String val = "";
		switch (orientation) {
		case 0:
		case 1:
			val = "异性恋";
			break;
		case 2:
			val = "双性恋";
			break;
		case 3:
			val = "Gay";
			break;
		case 4:
			val = "Les";
			break;
		}

		return val;
	}
	
	/**
	 * Uses the same table, except that 0 yields an empty string.
	 */
	public static String getOrientationLabelStrict(int orientation) {
		String val = "";
		switch (orientation) {
		case 1:
			val = "异性恋";
			break;
		case 2:
			val = "双性恋";
			break;
		case 3:
			val = "Gay";
			break;
		case 4:
			val = "Les";
			break;
		}

		return val;
	}
	
	/**
	 * Unknown, empty or null text gives 0, the same code as 不限. Parsing the label returned for
	 * code 0 gives 1, not 0.
	 */
	public static int parseOrientationCode(String val) {
		int code = 0;
		if (!TextUtils.isEmpty(val)) {
			if ("不限".equals(val)) {
				code = 0;
			}

			if ("异性恋".equals(val)) {
				code = 1;
			}

			if ("双性恋".equals(val)) {
				code = 2;
			}

			if ("Gay".equals(val)) {
				code = 3;
			}

			if ("Les".equals(val)) {
				code = 4;
			}
		}
		return code;
	}
}
