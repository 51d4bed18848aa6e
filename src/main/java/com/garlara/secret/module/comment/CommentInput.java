/*
 * Contract for opening a comment input for a target, an optional reply and a position.
 */
package com.garlara.secret.module.comment;

public interface CommentInput {
	void showCommentInput(Object targetComment, Object reply, Object position,
			Runnable listener);
}
