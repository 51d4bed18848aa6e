/*
 * Completes a comment submitted straight from the photo comment fragment. It runs the same success
 * steps as the send callback but reads the fragment field directly instead of going through a
 * listener.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.PhotoWallShowActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.executor.BaseExcutor;

class PhotoCommentSubmitCallback implements BaseExcutor.ResultCallback<String> {

    final PhotoCommentFragment fragment;

    PhotoCommentSubmitCallback(PhotoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String stringOfPojo) {
        ApiResponse payload = new ApiResponse(stringOfPojo);
        if (payload.isCodeOk()) {
            // The posted text and topic id are stored in duplicateChecker only after the server
            // accepts the post.
            fragment.duplicateChecker.record(3, fragment.commentText, fragment.topicId + "");
            fragment.showToastWithContext(fragment.activity, "评论成功");
            fragment.contentEdit.setText("");
            TopicLog newlog = payload.parseInfo(TopicLog.class);
            // The parsed comment goes to index 0, so the newest comment sits at the top, where the
            // list scrolls below.
            fragment.topicLogs.add(0, newlog);
            fragment.commentAdapter.notifyDataSetChanged();
            ImageUtils.hideKeyboardForActivity(fragment.activity);
            fragment.listView.smoothScrollToPosition(0);
            int currentCommentNum = fragment.photoDetail.getCommentNum();
            // Adds one to the stored comment count, e.g. 12 becomes 13.
            fragment.photoDetail.setCommentNum(currentCommentNum + 1);
            // The instanceof check keeps the cast from failing when another activity hosts the
            // fragment.
            if (fragment.activity instanceof PhotoWallShowActivity) {
                ((PhotoWallShowActivity) fragment.activity).refreshTabAndBottom();
            }
        }
    }

}
