/*
 * Handles the response of the action-detail request for ActionDetailActivity. It parses the action
 * and its member list from the same response, stamps the screen's id and an optional icon override
 * onto it, and stores it on the activity. It then either refreshes or binds the views. A progress
 * indicator is shown when the request starts and dismissed when it completes, and a re-login calls
 * loadActionDetail again.
 */
package com.garlara.secret.module.school;

import android.text.TextUtils;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Action;
import com.garlara.secret.entity.ActionMember;
import com.garlara.secret.util.HttpHandler;

import java.util.List;

class ActionLoadHandler extends HttpHandler {

    final ActionDetailActivity activity;

    ActionLoadHandler(ActionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse sr, String message) {
        super.onSuccessResult(sr, message);
        Action action = sr.parseInfo(Action.class);
        if (action != null) {
            activity.show(activity.nestedLayout);
            List<ActionMember> list = sr.parseInfo2List(ActionMember.class);
            // The activity's actionId overwrites whatever aid was parsed, so the stored action
            // always carries the id this screen loaded.
            action.setAid(activity.actionId);
            action.setMemberList(list);
            activity.action = action;
            if (!TextUtils.isEmpty(activity.extraKey)) {
                activity.action.setIcon(activity.extraKey);
            }
            // An isDelete value of 1 takes the refresh path instead of binding; any other value,
            // including 0, binds the loaded data.
            if (action.getIsDelete() == 1) {
                activity.refresh();
            } else {
                activity.bindData();
            }
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        activity.loadActionDetail();
    }

    @Override
    public void onServerError(ApiResponse sr, String message) {
        super.onServerError(sr, message);
    }


    @Override
    public void onStart() {
        super.onStart();
        activity.showProgress();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.dismissProgress();
    }
}
