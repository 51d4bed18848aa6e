/*
 * Finishes a direct comment post from submitComment, used when the conversation's mark is not
 * positive. On an OK reply it records the text against the topic, clears the input, inserts the
 * new comment at the top of the list and scrolls there. It also adds one to the photo wall's
 * comment count.
 */
package com.garlara.secret.module.school.fragment;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.PhotoWallShowActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.executor.BaseExcutor;

class ToutiaoPostCallback implements BaseExcutor.ResultCallback<String> {
    final ToutiaoCommentFragment fragment;

    ToutiaoPostCallback(ToutiaoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {

            // Saving under the same type and topic key that isNewReply checks is what blocks
            // posting this text twice on the topic.
            fragment.recordStore.saveReply(3, fragment.commentText, fragment.topicId + "");
            fragment.showToastWithContext(fragment.activity, "评论成功");
            fragment.commentInput.setText("");
            TopicLog newLog = response.parseInfo(TopicLog.class);
            fragment.comments.add(0, newLog);
            fragment.adapter.notifyDataSetChanged();
            ImageUtils.hideKeyboardForActivity(fragment.activity);
            fragment.commentList.smoothScrollToPosition(0);
            // For example, a count of 5 becomes 6; photoWall must already be set on the fragment
            // for this step.
            int commentNum = fragment.photoWall.getCommentNum();
            commentNum += 1;
            fragment.photoWall.setCommentNum(commentNum);

            if (fragment.activity instanceof PhotoWallShowActivity) {
                ((PhotoWallShowActivity) fragment.activity).refreshTabAndBottom();
            }


        }
    }
}
