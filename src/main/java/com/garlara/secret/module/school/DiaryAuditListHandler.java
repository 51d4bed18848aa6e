/*
 * Applies one page of the diary audit list to a SchoolDiaryAuditActivity. A reply is used only
 * while its page still equals the activity's pageIndex, so replies that are out of date after a
 * refresh are dropped. Page 1 replaces the list, later pages append, and pageIndex advances only
 * when items arrive. The empty layout tracks whether the list is empty, and onComplete ends the
 * pull-to-refresh.
 */
package com.garlara.secret.module.school;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.util.HttpHandler;

import java.util.List;

class DiaryAuditListHandler extends HttpHandler {
    final SchoolDiaryAuditActivity activity;
    final int page;

    DiaryAuditListHandler(SchoolDiaryAuditActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String responseBody) {
        super.onSuccessResult(response, responseBody);
        if (page == activity.pageIndex) {
            List<Secret> audits = response.parseInfoList(Secret.class);
            if (page == 1) {
                activity.audits.clear();
            }
            if (!audits.isEmpty()) {
                activity.audits.addAll(audits);
                activity.pageIndex++;
            }
            // Example: a page 2 with items raises pageIndex to 3, so the adapter is notified. An
            // empty page 2 leaves pageIndex at 2, and the notification is skipped because nothing
            // changed.
            if (page == 1 || activity.pageIndex > page) {
                activity.adapter.notifyDataSetChanged();
            }
            boolean emptyStatus = activity.audits.isEmpty();
            if (emptyStatus) {
                activity.emptyLayout.show();
            } else {
                activity.emptyLayout.hide();
            }
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        SchoolDiaryAuditActivity.loadAudits(activity);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.refreshView.onRefreshComplete();
    }
}
