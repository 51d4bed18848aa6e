/*
 * Handles one page of topics for SchoolToutiaoActivity. For admins (adminFlag 1), each reply also
 * updates the unaudited-count entry, whether or not its page is current. For the current page it
 * stores the server's currentTime in preferences under a key built from the user id and
 * conversation cid. It then replaces or appends topics and refreshes the list. Re-login reloads
 * the topics, and completion ends the list's pull-to-refresh.
 */
package com.garlara.secret.module.school;

import com.garlara.framework.util.NumberParser;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.util.HttpHandler;

import java.util.List;

class ToutiaoListHttpHandler extends HttpHandler {
    final SchoolToutiaoActivity activity;
    final int page;

    ToutiaoListHttpHandler(SchoolToutiaoActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String responseBody) {
        super.onSuccessResult(response, responseBody);
        if (activity.adminFlag == 1) {
            int unauditedNum = response.getInt("unauditedNum",
                    response.getRawJson(), 0);
            // A count of 0, including the default when the field is missing, hides the audit
            // entry.
            if (unauditedNum > 0) {
                activity.show(activity.auditEntry);
                activity.auditNumText.setText(NumberParser.formatCount(unauditedNum));
            } else {
                activity.hide(activity.auditEntry);
            }
        }
        if (page == activity.pageIndex) {
            String currentTime = response.getString("currentTime",
                    response.getRawJson());
            // Spaces are stored as %20, so anything that reads this preference gets the encoded
            // form.
            currentTime = currentTime.replace(" ", "%20");
            activity.logMessage("getHotTopic currentTime  ="
                    + currentTime);
            // Example: user 7 in conversation 12 gives the key SCH_TOUTIAO_LT_7_12.
            PreferenceHelper
                    .putString2("SCH_TOUTIAO_LT_"
                            + UserSession.getCurrentUserId()
                            + "_" + activity.conversation.getCid(), currentTime);

            List<Secret> topics = response
                    .parseInfoList(Secret.class);
            if (page == 1) {
                activity.topics.clear();
            }
            if (!topics.isEmpty()) {
                activity.topics.addAll(topics);
                activity.pageIndex++;
            }
            // refreshList runs for every current-page reply, empty or not.
            activity.refreshList();
        }
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        activity.loadTopics();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.listView.onRefreshComplete();
    }
}
