/*
 * After an avatar upload returns, shows the result string as an image in the settings screen's
 * avatar view.
 */
package com.garlara.secret.spacestation;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.executor.BaseExcutor;

class AvatarUploadCallback implements BaseExcutor.ResultCallback<String> {
	final AvatarPickCallback activity ;
	AvatarUploadCallback(AvatarPickCallback avatarPickCallback) {
		super();
		this.activity = avatarPickCallback;
	}

	@Override
	public void onResult(String arg0) {
		ImageUtils.displayImageDefault(activity.activity.activity, arg0, activity.activity.avatarView);
		// The space image is reloaded only after the new avatar is displayed, so both requests
		// never overlap from here.
		activity.activity.stationExecutor.loadSpaceImage( activity.activity.conversation.getSid(), new SpaceImageCallback(this));
	}
	
}
