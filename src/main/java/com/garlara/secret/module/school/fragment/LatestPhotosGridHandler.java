/*
 * Applies one page of photos to a grid tab, keyed by the fragment's startPage. It re-requests
 * after relogin and ends the grid's pull-to-refresh on completion.
 */
package com.garlara.secret.module.school.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class LatestPhotosGridHandler extends HttpCallback {
    final LatestPhotosFragment.PhotoGridFragment fragment;
    final int page;

    LatestPhotosGridHandler(LatestPhotosFragment.PhotoGridFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        if (page == fragment.startPage) {
            List<Secret> secrets = response.parseInfoList(Secret.class);
            // An empty reply changes nothing, even on page 1, so the old photos stay shown and
            // startPage stays the same. Only a non-empty page 1 replaces the list.
            if (!secrets.isEmpty()) {
                if (page == 1) {
                    fragment.photos.clear();
                }
                fragment.photos.addAll(secrets);
                fragment.adapter.notifyDataSetChanged();
                fragment.startPage ++;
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
        fragment.gridView.onRefreshComplete();
    }
}
