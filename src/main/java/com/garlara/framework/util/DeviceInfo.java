package com.garlara.framework.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 设备信息
 */
public class DeviceInfo {

	// 本机号码（去掉+86），取不到时为空串
	public static String getPhoneNumber(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String number = tm == null ? null : tm.getLine1Number();
			if (number == null) {
				return "";
			}
			return number.startsWith("+86") ? number.substring(3) : number;
		} catch (SecurityException exp) {
			return "";
		}
	}
}
