/*
 * Finishes a comment post sent through SubmitExecutorCallback. On an OK reply it records the text,
 * clears the input, puts the new comment at the top of ToutiaoCommentFragment's list, scrolls
 * there and raises the photo wall's comment count by one. A reply that is not OK changes nothing.
 */
package com.garlara.secret.module.school.fragment;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.PhotoWallShowActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.executor.BaseExcutor;

class PostCommentCallback implements BaseExcutor.ResultCallback<String> {
    final SubmitExecutorCallback parent;

    PostCommentCallback(SubmitExecutorCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            // Saving under type 3 and the topic id is what makes recordStore.isNewReply reject the
            // same text for this topic next time.
            parent.fragment.recordStore.saveReply(3,
                    parent.fragment.commentText, parent.fragment.topicId + "");

            parent.fragment.showToastWithContext(parent.fragment.activity, "评论成功");
            parent.fragment.commentInput.setText("");
            TopicLog newLog = response.parseInfo(TopicLog.class);
            parent.fragment.comments.add(0, newLog);
            parent.fragment.adapter.notifyDataSetChanged();
            ImageUtils.hideKeyboardForActivity(parent.fragment.activity);
            parent.fragment.commentList.smoothScrollToPosition(0);
            // For example, a count of 5 becomes 6. The host is then told to refreshTabAndBottom,
            // but only when it is a PhotoWallShowActivity.
            int commentNum = parent.fragment.photoWall.getCommentNum();
            commentNum += 1;
            parent.fragment.photoWall.setCommentNum(commentNum);
            if (parent.fragment.activity instanceof PhotoWallShowActivity) {
                ((PhotoWallShowActivity) parent.fragment.activity).refreshTabAndBottom();
            }
        }
    }
}
