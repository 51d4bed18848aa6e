/*
 * WebViewClient that overrides nothing, so default page handling applies.
 */
package com.garlara.secret;

import android.webkit.WebViewClient;

class WebContentViewClient extends WebViewClient {

	final WebContentActivity activity;

	WebContentViewClient(WebContentActivity activity) {
		this.activity = activity;
	}

}
