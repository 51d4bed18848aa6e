/*
 * Click handler that opens group creation with null as the preset and 1 as the last argument,
 * using the activity's context.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.api.Navigator;

class MyConversationsCreateListener implements View.OnClickListener {
	final MyConversationsActivity activity;

	MyConversationsCreateListener(MyConversationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Navigator.openGroupCreate(activity.context, null, 1);
	}
}
