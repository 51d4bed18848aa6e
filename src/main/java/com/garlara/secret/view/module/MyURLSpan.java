/*
 * A clickable text span that opens WebActivity when tapped and passes the span's URL as the "url"
 * extra.
 */
package com.garlara.secret.view.module;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garlara.secret.WebActivity;

import java.util.LinkedList;

public  class MyURLSpan extends ClickableSpan {
	private String mUrl;
	private LinkedList<String> mUrls;
	private Context context;
	
	/**
	 * The constructor is package-private, so only classes in this package can create the span.
	 */
	MyURLSpan(Context context,String url,LinkedList<String> urls) {
		this.context = context;
		mUrl = url;
		mUrls = urls;
	}
	
	@Override
	public void onClick(View widget) {
		Intent intent = new Intent();
		intent.putExtra("url", mUrl);
		intent.setClass(context, WebActivity.class);
		context.startActivity(intent);
	}
}
