/*
 * Handles the server reply to posting a comment on an album photo. On an ok code it updates the
 * owning AlbumContentFragment's list, adapter, counters and views; otherwise it shows the server's
 * message as a toast.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.AlbumScanActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.AlbumDashang;
import com.garlara.secret.executor.BaseExcutor;

class AlbumCommentCallback implements BaseExcutor.ResultCallback<String> {
        AlbumCommentCallback(AlbumContentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(String content) {
            ApiResponse apiResponse = new ApiResponse(content);
            if (apiResponse.isCodeOk()) {
                // Stores the sent text under kind 4 and the album id, turned into a string, in the
                // fragment's repeat checker.
                fragment.repeatChecker.saveReply(4, fragment.content, "" + fragment.albumId);
                fragment.showToastWithContext(fragment.activity, "评论成功");
                fragment.contentEdit.setText("");
                AlbumDashang comment = apiResponse.parseInfo(AlbumDashang.class);
                // The new comment is inserted at index 0, so it shows first, and the list then
                // scrolls to position 0 to reveal it.
                fragment.dashangList.add(0, comment);
                fragment.adapter.notifyDataSetChanged();
                ImageUtils.hideKeyboardForActivity(fragment.activity);
                fragment.listView.smoothScrollToPosition(0);
                // Raises the photo's comment count locally by one. The host activity must be an
                // AlbumScanActivity, or the cast throws, before it redraws its tabs and bottom
                // bar.
                fragment.photo.setCommentNum(fragment.photo.getCommentNum() + 1);
                ((AlbumScanActivity) fragment.activity).refreshTabAndBottom();
                // If the list was showing its empty state, the first comment swaps the empty
                // layout back out for the list view.
                if (fragment.emptyLayout.getVisibility() == View.VISIBLE) {
                    fragment.hideView(fragment.emptyLayout);
                    fragment.showView(fragment.refreshView);
                }
            } else {
                fragment.showToastWithContext(fragment.activity, apiResponse.getCodeMsg());
            }
        }

final AlbumContentFragment fragment;
}
