package com.garlara.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules / guide page: "my face coins" and the new-user guide open it with a title and a url; its link opens feedback. */
@RunWith(RobolectricTestRunner.class)
public class FacesMoneyRuleActivityTest {

	@Test
	public void showsThePageItWasGivenAndOpensFeedback() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FacesMoneyRuleActivity.class);
		intent.putExtra("title", "面币规则");
		intent.putExtra("url", "http://127.0.0.1:1/app/coinsrules.html");
		FacesMoneyRuleActivity activity = Robolectric.buildActivity(FacesMoneyRuleActivity.class, intent).setup().get();

		assertEquals("面币规则", activity.actionBar.getTitleView().getText().toString());
		WebView web = (WebView) activity.findViewById(R.id.web_view);
		assertEquals("http://127.0.0.1:1/app/coinsrules.html", shadowOf(web).getLastLoadedUrl());

		activity.findViewById(R.id.tv_feedback).performClick();
		assertEquals(FeedBackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
