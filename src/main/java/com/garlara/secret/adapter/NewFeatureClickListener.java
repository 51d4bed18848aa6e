/*
 * On click, sends the user to the home screen when a session user exists or to the guidance screen
 * otherwise, then closes the activity named NewFeaturesActivity.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;

class NewFeatureClickListener implements View.OnClickListener {

	final NewFeatureAdapter adapter;

	NewFeatureClickListener(NewFeatureAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// 有当前用户时进入主页，否则进入引导页
		if (UserSession.hasCurrentUser()) {
			Navigator.openHome(v.getContext());
		}else{
			Navigator.openGuidance(v.getContext());
		}
		// The activity is found by this name string, so renaming that class changes what gets
		// closed.
		com.garlara.framework.util.ActivityStack.finishByName("NewFeaturesActivity");
	}
}
