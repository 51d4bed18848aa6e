/*
 * Finishes posting a comment. After a successful request it records the posted text for duplicate
 * checks, fills display fields on the locally built comment, and returns that comment to the
 * caller with result code 10.
 */
package com.garlara.secret;

import android.content.Intent;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.HotspotComment;
import com.garlara.secret.entity.User;

import net.tsz.afinal.http.AjaxCallBack;

class CommentPostCallBack extends AjaxCallBack {
    final HotspotAddCommentActivity activity;
    final HotspotComment comment;

    CommentPostCallBack(HotspotAddCommentActivity activity, HotspotComment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onSuccess(Object object) {
        String content = (String) object;

        handleCommentPosted(content);
    }

    public void handleCommentPosted(String content) {
        // The reply content goes to the base handler but is never parsed, so any success is
        // treated as posted.
        super.onSuccess(content);
        // Record type 2 is stored with the trimmed text and the topic id. The text is read from
        // the edit box here, so the box must still hold it when this callback runs.
        activity.duplicateChecker.addRecord(2, activity.contentEditText.getText()
                .toString().trim(), "" + activity.topicId);
        Intent intent = new Intent();
        comment.setSupportNum("0");
        // Without a loaded avatar the comment keeps its current image and nickname. When
        // isAnonymous is 0 the comment takes the avatar image; otherwise it takes the normal
        // avatar and the saved user's nickname.
        if (activity.avatar != null) {
            if (comment.getIsAnonymous() == 0) {
                comment.setImageUrl(activity.avatar.getAvatar());
            } else {
                comment.setImageUrl(activity.avatar.getNormalavatar());
                User user = UserSession.getSavedUser(activity.context);
                comment.setNickname(user.getNickname());
            }
        }
        intent.putExtra("comment", comment);
        activity.setResult(10,
                intent);
        activity.finish();
    }
}
