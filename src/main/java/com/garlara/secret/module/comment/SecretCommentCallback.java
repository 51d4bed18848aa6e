/*
 * Handles a successful reply post. It parses the returned string into a PhotoComment through
 * ApiResponse and appends it to the secret captured at submit time. It then closes the face
 * chooser and the footer, and runs the builder's latest onSubmitted.
 */
package com.garlara.secret.module.comment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.PhotoComment;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.BaseExcutor;

class SecretCommentCallback implements BaseExcutor.ResultCallback<String> {

	final SecretCommentBuilder builder;
	final Secret secret;

	SecretCommentCallback(SecretCommentBuilder builder, Secret diary) {
		this.builder = builder;
		this.secret = diary;
	}

	@Override
	public void onResult(String result) {
		// Parse comment and add it to the secret
		PhotoComment comment = new ApiResponse(result)
				.parseInfo(PhotoComment.class);
		secret.addComment(comment);

		// Hide keyboard
		if (builder.inputMethod != null) {
			builder.faceLayout.hideFaceChooser();
			builder.hideKeyboard();
		}

		// Notify listener
		if (builder.onSubmitted != null)
			builder.onSubmitted.run();
	}

}
