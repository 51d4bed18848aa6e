/*
 * Stores the degree list for EditEducationInfoActivity, then runs any action that was waiting for
 * degrees. degreesLoading is cleared on completion, and network failures show a toast.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.EduBgDegree;
import com.garlara.secret.util.HttpCallback;

class EduDegreeListCallback extends HttpCallback {

    final EditEducationInfoActivity activity;

    EduDegreeListCallback(EditEducationInfoActivity i) {
        activity = i;
    }

    public void onSuccessResult(ApiResponse apiResponse, String s) {
        super.onSuccessResult(apiResponse, s);
        // The field is replaced even when parsing yields null, so a failed parse leaves no list.
        activity.degreeList = apiResponse.parseInfoList(EduBgDegree.class);
        // The pending action runs only with a non-empty list and is then cleared, so a later reply
        // does not run it again.
        if (activity.degreeList != null && activity.degreeList.size() > 0 && activity.pendingAction != null) {
            activity.pendingAction.run();
            activity.pendingAction = null;
        }
    }

    public void onServerError(ApiResponse apiResponse, String s) {
        super.onServerError(apiResponse, s);
    }

    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
        activity.showNetworkErrorToast();
    }

    public void onComplete() {
        super.onComplete();
        // Reset when the request completes.
        activity.degreesLoading = false;
    }
}
