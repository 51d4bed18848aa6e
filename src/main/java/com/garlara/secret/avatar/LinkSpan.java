/*
 * A text span that, when tapped, opens WebActivity with the span's url passed in the "url" extra.
 */
package com.garlara.secret.avatar;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garlara.secret.WebActivity;

import java.util.LinkedList;

public class LinkSpan extends ClickableSpan {

	private String url;

	private LinkedList<String> links;

	private Context context;

	/**
	 * The constructor is package-private, so only code in this package can create the span. The
	 * context given here is the one that starts the activity.
	 */
	LinkSpan(Context context, String url, LinkedList<String> seg) {
		this.context =context;
		this.url = url;
		this.links = seg;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("url", url);
		intent.setClass(context, WebActivity.class);
		context.startActivity(intent);
	}

}
