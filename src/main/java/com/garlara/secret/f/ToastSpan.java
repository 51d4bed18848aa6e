/*
 * Clickable text span that shows its stored text with IlunToast when tapped, drawn without an
 * underline and in the given color unless it is 0.
 */
package com.garlara.secret.f;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garlara.view.toast.IlunToast;

public class ToastSpan extends ClickableSpan {
	private String text;
	private int color;

	public ToastSpan(String text, int color) {
		super();
		this.text = text;
		this.color = color;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		if (color != 0)
			ds.setColor(color);
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
		IlunToast.toast(text);
	}
}
