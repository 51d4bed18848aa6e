/*
 * Handles a tap on a topic log entry. When the entry has a user id, it opens that user's profile
 * if getHasMask is 0; otherwise it shows a toast saying the user is masked. An empty or null id
 * does nothing.
 */
package com.garlara.secret.adapter;

import android.text.TextUtils;
import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.TopicLog;

class TopicLogClickListener implements View.OnClickListener {

	final TopicLog topicLog;
	final TopicLogAdapter adapter;

	TopicLogClickListener(TopicLogAdapter adapter, TopicLog topicLog) {
		this.adapter = adapter;
		this.topicLog = topicLog;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(topicLog.getUserID())) {
			if (topicLog.getHasMask() == 0) {
				Navigator.openUserProfile(adapter.context, topicLog.getUserID());
			} else {
				adapter.toast("Ta戴上了面具，无法查看更多信息");
			}
		}
	}

}
