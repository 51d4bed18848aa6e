package com.garlara.secret.fragment;

import com.garlara.secret.executor.AvatarExecutor;

/**
 * Sends the comment once the avatar is known.
 */
class PhotoCommentSendListener implements AvatarExecutor.AvatarListener {

    final PhotoCommentFragment fragment;

    PhotoCommentSendListener(PhotoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAvatarChanged(String avatar, String sex) {
        // The new avatar from the listener is sent with the conversation's id and nickname.
        fragment.topicLogLoader.postComment(fragment.conversation.getCid(), fragment.commentText, fragment.topicId, avatar, fragment.conversation.getNickname(), null, 1, new PhotoCommentSendCallback(this));
    }

}
