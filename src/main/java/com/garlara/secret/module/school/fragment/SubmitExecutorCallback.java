/*
 * Receives the avatar and nickname fetched by AvatarExecutor when the conversation's mark is
 * positive, then posts the pending comment with them. PostCommentCallback handles the reply.
 */
package com.garlara.secret.module.school.fragment;

import android.text.TextUtils;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.AvatarExecutor;
import com.garlara.secret.executor.TopicExecutor;

/**
 * 评论头像请求监听
 */
class SubmitExecutorCallback implements AvatarExecutor.AvatarListener {
    final ToutiaoCommentFragment fragment;

    SubmitExecutorCallback(ToutiaoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAvatarChanged(String avatar, String nickname) {
        Secret secret = new Secret();
        secret.setCid(fragment.conversation.getCid() + "");
        secret.setTopicId(fragment.topicId);

        String nick = nickname;
        // In identity mode 0 the session's real name, when present, wins over the fetched
        // nickname. Any other mode always uses the fetched nickname.
        if (fragment.identityMode == 0 && !TextUtils.isEmpty(UserSession.getRealName())) {
            nick = UserSession.getRealName();
        }

        TopicExecutor.postReply(secret, fragment.replyTarget, fragment.commentText, avatar, nick, fragment.identityMode, new PostCommentCallback(this));
    }
}
