/*
 * Rebuilds the activity's interest list from a successful response and refreshes the adapter.
 * Entries found in the user's existing interests text are pre-checked. If the session has to be
 * renewed, it asks the activity to fetch the data again.
 */
package com.garlara.secret.module.register;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.UserInterest;
import com.garlara.secret.util.HttpHandler;

import java.util.Collections;

class InterestsHttpHandler extends HttpHandler {

    final UserInterestsActivity activity;

    InterestsHttpHandler(UserInterestsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse apiResponse, String currentRequestCode) {
        super.onSuccessResult(apiResponse, currentRequestCode);
        // The list is cleared first, so a repeated success replaces the entries rather than
        // duplicating them.
        activity.interests.clear();
        activity.interests.addAll(apiResponse.parseInfoList(UserInterest.class));
        Collections.sort(activity.interests);
        // The check pass runs only when there are entries and some saved interests text exists;
        // otherwise everything stays unchecked.
        if (activity.interests.size() > 0 && !TextUtils.isEmpty(activity.interestsText)) {
            for (int i = 0; i < activity.interests.size(); i++) {
                UserInterest interest = activity.interests.get(i);
                if (interest.isContained(activity.interestsText)) {
                    interest.setChecked(1);
                }
            }
        }
        // The custom button is appended after sorting, so it always ends up as the last item.
        activity.interests.add(UserInterest.generateCustomButton("+自定义", 2));
        activity.interestsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReLogin() {
        // The handler's base re-login handling runs first, then refreshData repeats the request.
        super.onReLogin();
        activity.refreshData();
    }
}
