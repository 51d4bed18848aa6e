/*
 * Checks whether this build's channel matches a given channel code. The check reads the
 * UMENG_CHANNEL entry from the application's manifest meta-data and compares it with the code
 * passed in; the four constants are codes that callers can pass.
 */
package com.garlara.secret.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.garlara.framework.util.Tookit;

public class ChannelConstans {
	public static final String SOUGOU="010003G";
	public static final String BAIDU="010002S";
	public static final String QH360="010002L";
	public static final String CHUIZI="010004D";
	// 判断当前安装包的渠道是否为指定渠道
	public static boolean isCh(Context context,String ch){
		String channel="";
		try {
		ApplicationInfo appInfo = context.getPackageManager()
				.getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
		  channel = appInfo.metaData.getString("UMENG_CHANNEL","");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The match is an exact, case-sensitive equals. It is only attempted when Tookit.isCorrect
		// accepts both strings; otherwise, including after a failed package lookup, the result is
		// false.
		if(Tookit.isCorrect(channel) && Tookit.isCorrect(ch))
			return ch.equals(channel);
		else
			return false;
	}
}
