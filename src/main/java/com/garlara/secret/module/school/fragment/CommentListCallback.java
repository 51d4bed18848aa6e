/*
 * Applies the first-page reply from ToutiaoCommentFragment.loadComments. A non-empty list replaces
 * the shown comments and the list jumps to the top, and an empty one clears them. A reply whose
 * code is not OK leaves everything as it was.
 */
package com.garlara.secret.module.school.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.TopicLog;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class CommentListCallback implements BaseExcutor.ResultCallback<String> {
    final ToutiaoCommentFragment fragment;

    CommentListCallback(ToutiaoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            List<TopicLog> items = response.parseInfoList(TopicLog.class);
            if (fragment.isNotEmptyList(items)) {
                // loadComments set startPage to 1, so this makes it 2 and the next pull-up asks
                // for page 2.
                fragment.startPage += 1;
                fragment.comments.clear();
                fragment.comments.addAll(items);
                fragment.adapter.notifyDataSetChanged();
                fragment.commentList.post(new ScrollToTopRunnable(this));
            } else {
                fragment.comments.clear();
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
