/*
 * Handles a successful reply post. It parses the returned string into a PhotoComment through
 * ApiResponse, appends it to the secret captured at submit time, and closes the face chooser and
 * the popup. Last, it runs the builder's onSubmitted, which is whatever the latest
 * showCommentInput set.
 */
package com.garlara.secret.module.comment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.PhotoComment;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.BaseExcutor;

class PopupCommentCallback implements BaseExcutor.ResultCallback<String> {

	final PopupCommentBuilder builder;
	final Secret secret;

	PopupCommentCallback(PopupCommentBuilder builder, Secret diary) {
		this.builder = builder;
		this.secret = diary;
	}

	@Override
	public void onResult(String result) {
		// Parse comment and add it to the secret
		PhotoComment comment = new ApiResponse(result)
				.parseInfo(PhotoComment.class);
		secret.addComment(comment);

		// Hide keyboard and popup
		builder.faceLayout.hideFaceChooser();
		builder.dismissPopup();

		// Notify listener
		if (builder.onSubmitted != null)
			builder.onSubmitted.run();
	}

}
