/*
 * Turns a tap on a comment row into a reply to that comment. The tapped TopicLog becomes the
 * fragment's replyTarget, the input is cleared and hinted with the author's nickname, and the
 * keyboard is shown.
 */
package com.garlara.secret.module.school.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.entity.TopicLog;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final ToutiaoCommentFragment fragment;

    CommentItemClickListener(ToutiaoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TopicLog topicLog = fragment.comments.get(position);
        if (topicLog != null) {
            // replyTarget stays set until handleKeyDel clears it, and submitComment sends it with
            // the next post.
            fragment.replyTarget = topicLog;
            fragment.commentInput.setText(null);
            fragment.commentInput.setHint("@" + fragment.replyTarget.getUserNickName());
            ImageUtils.showKeyboard(fragment.activity, fragment.commentInput);
        }
    }
}
