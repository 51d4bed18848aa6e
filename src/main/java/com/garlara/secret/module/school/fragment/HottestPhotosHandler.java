/*
 * Applies one page of hottest photos to the fragment, paging by the fragment's startPage. After
 * relogin it reloads, and on completion it ends the pull-to-refresh.
 */
package com.garlara.secret.module.school.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.util.HttpHandler;

import java.util.List;

class HottestPhotosHandler extends HttpHandler {
    final HottestPhotosFragment fragment;
    final int page;

    HottestPhotosHandler(HottestPhotosFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        // Only a reply for the page the fragment expects next is applied. For example, a page 2
        // reply that arrives after startPage was reset to 1 is ignored.
        if (page == fragment.startPage) {
            List<Secret> newSecrets = response.parseInfoList(Secret.class);
            if (page == 1) {
                //清空数据
                fragment.secrets.clear();
            }
            if (!newSecrets.isEmpty()) {
                fragment.secrets.addAll(newSecrets);
                fragment.startPage++;
            }
            // startPage is bumped only when the page held data. Page 3 with results leaves
            // startPage at 4 and triggers a redraw, while an empty page 3 leaves it at 3 and skips
            // the redraw.
            if (page == 1 || fragment.startPage > page) {
                //首页，或者有新数据
                fragment.adapter.notifyDataSetChanged();
            }
            if (fragment.secrets.isEmpty()) {
                fragment.emptyView.show();
            } else {
                fragment.emptyView.hide();
            }
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        fragment.loadPhotos();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        fragment.refreshListView.onRefreshComplete();
    }
}
