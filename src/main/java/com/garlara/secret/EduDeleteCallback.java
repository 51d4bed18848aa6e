/*
 * Handles the reply to deleting one education record. It removes the matching entry from the
 * cached user card, marks education as modified for this user, and closes the screen with
 * RESULT_OK. Errors show toasts, and the deleting flag is cleared on completion.
 */
package com.garlara.secret;

import android.app.Activity;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.EduBgDetail;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class EduDeleteCallback extends HttpCallback {

    final EditEducationInfoActivity activity;

    EduDeleteCallback(EditEducationInfoActivity a) {
        activity = a;
    }

    public void onSuccessResult(ApiResponse apiResponse, String s) {
        super.onSuccessResult(apiResponse, s);
        if (UserSession.currentCard != null) {
            List list = UserSession.currentCard.getEducation();
            if (list != null && !list.isEmpty()) {
                // Linear search for the first entry whose id equals detailId, ending with i = -1
                // when none matches. Example: with ids 7, 9 and 12 and detailId 9, i ends at 1 and
                // that entry is removed.
                int i = 0;
                do {
                    if (i >= list.size()) {
                        i = -1;
                        break;
                    }
                    if (((EduBgDetail) list.get(i)).getId() == activity.detailId) {
                        break;
                    }
                    i++;
                } while (true);
                // No match leaves the list unchanged.
                if (i != -1) {
                    list.remove(i);
                }
            }
        }
        // The modified flag, toast and finish happen even when there was no card or no matching
        // entry.
        PreferenceHelper.putBoolean2((new StringBuilder("EDU_MODIFIED_")).append(UserSession.getCurrentUserId()).toString(), Boolean.valueOf(true));
        activity.showToastMessage("删除成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    public void onServerError(ApiResponse apiResponse, String s) {
        super.onServerError(apiResponse, s);
        activity.showToastMessage(apiResponse.getCodeMsg());
    }

    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
        activity.showNetworkErrorToast();
    }

    public void onComplete() {
        super.onComplete();
        // Reset so another delete can be issued.
        activity.deleting = false;
    }
}
