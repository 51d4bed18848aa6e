/*
 * Converts between int orientation codes 0 to 4 and fixed display labels in both directions; toInt
 * reverses toText for codes 1 to 4.
 */
package com.garlara.secret.util;

import android.text.TextUtils;

public class SexualOrientationUtil {
	/**
	 * Like toText except that code 0 also gets the code-1 label; any code outside 0 to 4 gives the
	 * empty string.
	 */
	public static String toTextNoLimit(int sexualOrientation){
		String mText="";
		switch(sexualOrientation){
		case 0:
		case 1:
			mText="\u5f02\u6027\u604b";
			break;
		case 2:
			mText="\u53cc\u6027\u604b";
			break;
		case 3:
			mText="Gay";
			break;
		case 4:
			mText="Les";
			break;
		}
		return mText;
	}
	

	public static String toText(int sexualOrientation){
		String mText="";
		switch(sexualOrientation){
		case 1:
			mText="\u5f02\u6027\u604b";
			break;
		case 2:
			mText="\u53cc\u6027\u604b";
			break;
		case 3:
			mText="Gay";
			break;
		case 4:
			mText="Les";
			break;
		}
		return mText;
	}
	
	/**
	 * Matches exact labels only; empty, null or unknown text gives 0, so "Gay" gives 3 but "gay"
	 * gives 0.
	 */
	public static int toInt(String sexualOrientation){
		int type=0;
		if(!TextUtils.isEmpty(sexualOrientation)){
			if("\u4e0d\u9650".equals(sexualOrientation))
				type=0;
			if("\u5f02\u6027\u604b".equals(sexualOrientation))
				type=1;
			if("\u53cc\u6027\u604b".equals(sexualOrientation))
				type=2;
			if("Gay".equals(sexualOrientation))
				type=3;
			if("Les".equals(sexualOrientation))
				type=4;
				
		
		}
		return type;
	}
	
	
}
