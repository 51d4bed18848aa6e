/*
 * Dialog button handler that restarts recommendation paging. It dismisses the dialog and resets
 * pageIndex to 0. When the cache holds exactly 88 users, it shows the first page with a type -1
 * entry after it and moves pageIndex to 1.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.entity.ScSendUser;

import java.util.List;

class RecommendPageDialogListener implements DialogInterface.OnClickListener {
    final NewUserRecomendActivity activity;

    RecommendPageDialogListener(NewUserRecomendActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.pageIndex = 0;
        // The exact size check keeps subList in range. With any other cache size, pageIndex stays
        // 0 and the shown list is unchanged.
        if (activity.isCorrect(activity.cachedUsers) && activity.cachedUsers.size() == 88) {
            // restart from the first page
            int fromIndex = 11 * activity.pageIndex;
            // With pageIndex 0, fromIndex is 0 and toIndex is 11, so elements 0 to 10 are shown.
            int toIndex = fromIndex + 11;
            List pageUsers = activity.cachedUsers.subList(fromIndex, toIndex);

            activity.displayUsers.clear();
            activity.displayUsers.addAll(pageUsers);
            // The extra type -1 entry has no user data and always sits after the 11 real users.
            ScSendUser refreshUser = new ScSendUser();
            refreshUser.setType(-1);
            activity.displayUsers.add(refreshUser);
            activity.adapter.notifyDataSetChanged();

            ++activity.pageIndex;
        }
    }
}
