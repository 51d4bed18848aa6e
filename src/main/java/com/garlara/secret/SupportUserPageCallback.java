/*
 * Applies one page of support users to SupportUserMoreActivity's grid. It parses the user list
 * and, if isCorrect accepts it, adds the users and moves to the next page.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.SupportUser;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class SupportUserPageCallback implements BaseExcutor.ResultCallback<String>
{
    final int refresh;
    final SupportUserMoreActivity activity;

    SupportUserPageCallback(SupportUserMoreActivity activity, int refresh)
    {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResult(String responseText) {
        // Called before parsing, so the refresh indicator stops even when the reply fails or holds
        // no users.
        activity.usersGridView.onRefreshComplete();
        ApiResponse response = new ApiResponse(responseText);
        if (response.isCodeOk()) {
            List<SupportUser> users = response.parseInfoList(SupportUser.class);
            if (activity.isCorrect(users)) {
                // A refresh value of 1 replaces the current list instead of adding to it.
                if (refresh == 1) {
                    this.activity.users.clear();
                }
                this.activity.users.addAll(users);
                this.activity.pageIndex++;
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
