/*
 * Finishes a comment post started by the avatar listener. On an OK reply it records the text for
 * duplicate checks, clears the input, puts the returned comment at the top of the list, hides the
 * keyboard, scrolls up and raises the photo's comment count. A non-OK reply changes nothing.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.PhotoWallShowActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.executor.BaseExcutor;

class PhotoCommentSendCallback implements BaseExcutor.ResultCallback<String> {

    final PhotoCommentSendListener parent;

    PhotoCommentSendCallback(PhotoCommentSendListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String stringOfPojo) {
        ApiResponse payload = new ApiResponse(stringOfPojo);
        if (payload.isCodeOk()) {
            // The topic id becomes a string through concatenation; 3 is passed as the first
            // argument, as in the submit callback.
            parent.fragment.duplicateChecker.record(3, parent.fragment.commentText, parent.fragment.topicId + "");
            parent.fragment.showToastWithContext(parent.fragment.activity, "评论成功");
            parent.fragment.contentEdit.setText("");
            TopicLog newlog = payload.parseInfo(TopicLog.class);
            // Index 0 puts the new comment first, matching the scroll to position 0 below.
            parent.fragment.topicLogs.add(0, newlog);
            parent.fragment.commentAdapter.notifyDataSetChanged();
            ImageUtils.hideKeyboardForActivity(parent.fragment.activity);
            parent.fragment.listView.smoothScrollToPosition(0);
            // The count is read and written back plus one, e.g. 7 becomes 8; only this photoDetail
            // object is updated here.
            int currentCommentNum = parent.fragment.photoDetail.getCommentNum();
            parent.fragment.photoDetail.setCommentNum(currentCommentNum + 1);
            // Only a PhotoWallShowActivity host gets its tab and bottom area refreshed; other
            // hosts are skipped.
            if (parent.fragment.activity instanceof PhotoWallShowActivity) {
                ((PhotoWallShowActivity) parent.fragment.activity).refreshTabAndBottom();
            }
        }
    }

}
