/*
 * Processes a page of Seek results for ConversationFragment, following the refreshMode given at
 * construction. Mode 1 clears the fragment's seeks and writes the raw response to a file named
 * from the md5 of fragment.fileName. Any other mode advances startPage when the page held rows. In
 * both cases the rows are appended, and the list then either scrolls to the newest page or shows
 * the empty layout.
 */
package com.garlara.secret.seek;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.CollectionUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.entity.Seek;

import java.util.List;

class ConversationSearchCallBack extends IlunFragment.UCallBack {
    final ConversationFragment fragment;
    final int refreshMode;

    ConversationSearchCallBack(final ConversationFragment fragment, final boolean showDialog, final int refreshMode) {
        fragment.super(showDialog);
        this.fragment = fragment;
        this.refreshMode = refreshMode;
    }

    @Override
    public void onSuccess(final Object content) {
        handleSuccess((String) content);
    }

    @Override
    public void onFailure(final Throwable error, final int statusCode, final String content) {
        super.onFailure(error, statusCode, content);
        fragment.refreshView.onRefreshComplete();
    }

    @Override
    public void handleSuccess(final String content) {
        super.handleSuccess(content);

        // 刷新动画完成
        fragment.refreshView.onRefreshComplete();

        final ApiResponse res = new ApiResponse(content);

        // currentPage receives the total page count from the response, not the index of this page.
        fragment.currentPage = res.getTotalPages();
        final List<Seek> seeks = res.parseInfoList(Seek.class);
        if (refreshMode == 1) {
            fragment.seeks.clear();
            // Cache the first page under the fragment's key
            MediaFileUtils.writeJsonFile(content, MediaFileUtils.md5(fragment.fileName));
        } else {
            // A null or empty page leaves startPage alone, so the next pull up asks for the same
            // page again.
            if (seeks != null && seeks.size() > 0) {
                fragment.startPage++;
            }
        }
        CollectionUtils.addAll(fragment.seeks, seeks);

        if (fragment.isNotEmptyList(fragment.seeks)) {
            // Treats a page as five rows. Example: with startPage 3 the target row is (3 - 1) * 5
            // = 10.
            fragment.scrollPosition = (fragment.startPage - 1) * 5;
            fragment.listView.smoothScrollToPosition(fragment.scrollPosition);
            fragment.listView.setSelection(fragment.scrollPosition);
            fragment.emptyLayout.hide();
        } else {
            fragment.emptyLayout.show();
        }
    }
}
