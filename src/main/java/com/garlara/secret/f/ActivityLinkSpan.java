/*
 * Clickable text span that opens the user profile for its stored url through Navigator in the
 * given activity and draws without an underline.
 */
package com.garlara.secret.f;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garlara.secret.api.Navigator;

public class ActivityLinkSpan extends ClickableSpan {
	private Activity activity;
	private String url;
	private int color;

	public ActivityLinkSpan(Activity activity, String url, int color) {
		super();
		this.activity = activity;
		this.url = url;
		this.color = color;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// A color of 0 leaves the paint's current color in place instead of setting a transparent
		// one.
		if (color != 0)
			ds.setColor(color);
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
		Navigator.openUserProfile(activity, url);
	}
}
