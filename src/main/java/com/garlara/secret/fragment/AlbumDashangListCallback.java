/*
 * Handles the reply for an album's dashang list. On an ok code it replaces the fragment's list,
 * advances its page counter when items arrived, and scrolls back to the top; replies that are not
 * ok are ignored.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.AlbumDashang;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class AlbumDashangListCallback implements BaseExcutor.ResultCallback<String> {
        AlbumDashangListCallback(AlbumContentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(String content) {
            ApiResponse apiResponse = new ApiResponse(content);
            if (apiResponse.isCodeOk()) {
                List<AlbumDashang> _chatList = apiResponse.parseInfoList(AlbumDashang.class);
                // Clearing first means the list is replaced rather than appended to; a null or
                // empty result leaves it empty.
                fragment.dashangList.clear();
                if (fragment.isNotEmptyList(_chatList)) {
                    fragment.dashangList.addAll(_chatList);
                    // The page counter grows only when at least one item came back.
                    fragment.page++;
                } else {
                    fragment.showView(fragment.emptyLayout);
                    fragment.hideView(fragment.refreshView);
                }
                fragment.adapter.notifyDataSetChanged();
                // Posted to the list view so the selection runs after the adapter change is
                // applied.
                fragment.listView.post(new ScrollToTopRunnable(this));
            }
        }
    
final AlbumContentFragment fragment;
}
