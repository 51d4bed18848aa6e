package com.garlara.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 随主题着色的TextView：颜色取自布局与当前主题（日间/夜间）的样式
 */
public class ColorTextView extends TextView {

	public ColorTextView(Context context) {
		super(context);
	}

	public ColorTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColorTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
