/*
 * Share-result listener for WebContentActivity. The start event is ignored. On completion the
 * status is logged, and recordView runs only when the status equals 200.
 */
package com.garlara.secret;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareListener implements SocializeListeners.SnsPostListener {

	final WebContentActivity activity;

	ShareListener(WebContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int i, SocializeEntity entity) {
		activity.logMessage("onComplete i =" +  i);
		if (i == 200) {
			activity.recordView();
		}
	}

}
