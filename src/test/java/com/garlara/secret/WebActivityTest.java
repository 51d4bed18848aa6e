package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.garlara.secret.api.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A web page opened through Navigator: the screen loads the address it is handed. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

	@Test
	public void openedPageLoadsItsUrl() {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openWebShared(caller, "http://localhost/faq.html", false, "FAQ");
		Intent intent = shadowOf(caller).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

		WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.web_view);
		assertEquals("http://localhost/faq.html", shadowOf(webView).getLastLoadedUrl());
	}
}
