/*
 * Applies one page of Secret items to a SchoolMusicActivity's list. A reply is used only while its
 * page still equals the activity's pageIndex. Page 1 clears the list first, non-empty pages append
 * and advance pageIndex, and the adapter is notified when page 1 arrived or items were added.
 * Re-login reloads through loadSecrets, and completion ends the pull-to-refresh.
 */
package com.garlara.secret.module.school;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.util.HttpHandler;

import java.util.List;

class MusicListHttpHandler extends HttpHandler {
    final SchoolMusicActivity activity;
    final int page;

    MusicListHttpHandler(SchoolMusicActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String responseBody) {
        super.onSuccessResult(response, responseBody);
        if (page == activity.pageIndex) {
            List<Secret> secrets = response.parseInfoList(Secret.class);
            if (page == 1) {
                activity.secrets.clear();
            }
            if (!secrets.isEmpty()) {
                activity.secrets.addAll(secrets);
                activity.pageIndex++;
            }
            // Example: an empty page 3 leaves pageIndex at 3, so this test is false and no
            // notification is sent.
            if (page == 1 || activity.pageIndex > page) {
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        activity.loadSecrets();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.refreshView.onRefreshComplete();
    }

}
