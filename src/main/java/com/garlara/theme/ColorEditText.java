package com.garlara.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 随主题着色的EditText：颜色取自布局与当前主题（日间/夜间）的样式
 */
public class ColorEditText extends EditText {

	public ColorEditText(Context context) {
		super(context);
	}

	public ColorEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColorEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
