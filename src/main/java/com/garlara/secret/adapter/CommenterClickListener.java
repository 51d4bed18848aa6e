/*
 * Opens the commenter's profile when a comment avatar is tapped. Nothing happens when the
 * commenter ID is null or empty. An anonymous comment (isAnonymous not 0) shows a toast instead,
 * the same message that DiaryCommentAdapter attaches to anonymous nicknames.
 */
package com.garlara.secret.adapter;

import android.text.TextUtils;
import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.DiaryComment;

class CommenterClickListener implements View.OnClickListener {
    final DiaryCommentAdapter adapter;
    final DiaryComment comment;

    CommenterClickListener(DiaryCommentAdapter diaryCommentAdapter, DiaryComment diaryComment) {
        adapter = diaryCommentAdapter;
        comment = diaryComment;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(comment.getCommenterID())) {
            if (comment.getIsAnonymous() == 0) {
                Navigator.openUserProfile(adapter.context, comment.getCommenterID());
            } else {
                adapter.toast("Ta戴上了面具，无法查看更多信息");
            }
        }
    }
}
