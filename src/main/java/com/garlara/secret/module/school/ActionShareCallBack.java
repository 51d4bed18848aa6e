/*
 * Starts sharing the current action of an ActionMemberActivity once the callback fires, passing
 * the action's aid, name, thumbnail and detail; the response string itself is ignored.
 */
package com.garlara.secret.module.school;

import com.garlara.secret.extra.ShareManager;

import net.tsz.afinal.http.AjaxCallBack;

class ActionShareCallBack extends AjaxCallBack<String> {
    final ActionMemberActivity activity;

    ActionShareCallBack(ActionMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        // The ShareManager is created on first use and kept on the activity for later shares.
        if (activity.shareHelper == null) {
            activity.shareHelper = new ShareManager(activity.activity);
        }
        activity.shareHelper.requestAid(activity.action.getAid() + "", activity.action.getName(), activity.action.getThumbnail(), activity.action
                .getDetail());
    }
}
