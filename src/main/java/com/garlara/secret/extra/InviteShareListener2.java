/*
 * Post listener for the social-share library that records a Me_Invite_Send event for the
 * presenter's activity when a share finishes.
 */
package com.garlara.secret.extra;

import com.garlara.framework.util.ImageUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class InviteShareListener2 implements SocializeListeners.SnsPostListener {
	final ShareManager presenter;

	InviteShareListener2(ShareManager presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int stCode,
			SocializeEntity entity) {
		// The status code is not checked, so every completion is counted, whatever its outcome.
		ImageUtils.trackUmengEvent(presenter.activity, "Me_Invite_Send");
	}
}
