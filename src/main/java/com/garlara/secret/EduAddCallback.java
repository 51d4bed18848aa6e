/*
 * Handles the reply to adding an education record in EditEducationInfoActivity. The activity's
 * action decides what success means: action 1 keeps the new record id and continues with
 * onEducationAdded, while action 2 adds the record to the cached user card and closes the screen.
 * Server errors, network failures and completion feed back into the activity's toasts and its
 * submitting flag.
 */
package com.garlara.secret;

import android.app.Activity;
import android.text.TextUtils;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.EduBgDetail;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.util.HttpCallback;

import java.util.ArrayList;
import java.util.List;

class EduAddCallback extends HttpCallback {

    final EditEducationInfoActivity activity;

    EduAddCallback(EditEducationInfoActivity i) {
        activity = i;
    }

    public void onSuccessResult(ApiResponse apiResponse, String s) {
        super.onSuccessResult(apiResponse, s);
        // Stored per user under LOAD_SCHOOL_LIST_ plus the user id, and set to false after each
        // successful add whatever the action.
        PreferenceHelper.putBoolean2((new StringBuilder("LOAD_SCHOOL_LIST_")).append(UserSession.getCurrentUserId()).toString(), Boolean.valueOf(false));
        if (activity.action == 1) {
            // The id is read from the response info, with 0 used when it is absent.
            activity.detailId = apiResponse.getInt("id", apiResponse.getInfo(), 0);
            activity.onEducationAdded();
        } else
        if (activity.action == 2) {
            if (UserSession.currentCard != null) {
                UserCard usercard = UserSession.currentCard;
                EduBgDetail edubgdetail = apiResponse.parseInfo(EduBgDetail.class);
                // The record's real name fills the card only when the card has none yet.
                if (TextUtils.isEmpty(usercard.getRealName())) {
                    usercard.setRealName(edubgdetail.getRealName());
                }
                List list = usercard.getEducation();
                // A missing education list is replaced by a new list holding just this record.
                if (list != null) {
                    list.add(edubgdetail);
                } else {
                    ArrayList arraylist = new ArrayList();
                    arraylist.add(edubgdetail);
                    usercard.setEducation(arraylist);
                }
            }
            // Setting EDU_MODIFIED_ for this user records that the education list changed.
            PreferenceHelper.putBoolean2((new StringBuilder("EDU_MODIFIED_")).append(UserSession.getCurrentUserId()).toString(), Boolean.valueOf(true));
            activity.showToastMessage("添加成功");
            // RESULT_OK reports the change to the launching screen. For action values other than 1
            // and 2, only the preference above is written.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    public void onServerError(ApiResponse apiResponse, String s) {
        super.onServerError(apiResponse, s);
        // With action 1 a server error shows no toast.
        if (activity.action != 1) {
            activity.showToastMessage(apiResponse.getCodeMsg());
        }
    }

    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
        activity.showNetworkErrorToast();
    }

    public void onComplete() {
        super.onComplete();
        // Cleared on completion so another submit can start.
        activity.submitting = false;
    }
}
