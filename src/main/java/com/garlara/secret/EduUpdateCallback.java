/*
 * Handles the reply to updating an education record. With action 4 it keeps the record id, copies
 * the typed name onto the activity's userCard and opens RegisterInfoThirdActivity for a result.
 * Any other action replaces the matching record in the cached user card, flags education as
 * modified for this user and closes the screen with RESULT_OK. Errors show toasts, and completion
 * clears the submitting flag.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.EduBgDetail;
import com.garlara.secret.entity.UserCard;
import com.garlara.secret.util.HttpCallback;

import java.util.ArrayList;
import java.util.List;

class EduUpdateCallback extends HttpCallback {

    final EditEducationInfoActivity activity;

    EduUpdateCallback(EditEducationInfoActivity i) {
        activity = i;
    }

    public void onSuccessResult(ApiResponse apiResponse, String s) {
        super.onSuccessResult(apiResponse, s);
        // The same per-user LOAD_SCHOOL_LIST_ flag as in the add path, set to false after each
        // successful update.
        PreferenceHelper.putBoolean2((new StringBuilder("LOAD_SCHOOL_LIST_")).append(UserSession.getCurrentUserId()).toString(), Boolean.valueOf(false));
        if (activity.action == 4) {
            // Falls back to the current detailId when the response has no id, whereas the add path
            // falls back to 0.
            activity.detailId = apiResponse.getInt("id", apiResponse.getInfo(), activity.detailId);
            Intent intent = new Intent(activity.activity, RegisterInfoThirdActivity.class);
            // Read from the name field at this moment, so the next screen receives what the user
            // typed.
            activity.userCard.setRealName(activity.nameEdit.getText().toString());
            intent.putExtra("userCard", activity.userCard);
            // Request code 1002 identifies this launch when its result comes back to the activity.
            activity.startActivityForResult(intent, 1002);
        } else
        {
            if (UserSession.currentCard != null) {
                UserCard usercard = UserSession.currentCard;
                EduBgDetail edubgdetail = apiResponse.parseInfo(EduBgDetail.class);
                // A reply without a parsable record leaves the card untouched but still shows the
                // success toast and finishes.
                if (edubgdetail != null) {
                    if (TextUtils.isEmpty(usercard.getRealName())) {
                        usercard.setRealName(edubgdetail.getRealName());
                    }
                    List list = usercard.getEducation();
                    if (list != null) {
                        // i stays -1 unless an entry matches.
                        int i = -1;
                        int j = 0;
                        do {
                            if (j >= list.size()) {
                                break;
                            }
                            // The entry is matched by the detail id that was updated.
                            if (((EduBgDetail) list.get(j)).getId() == activity.detailId) {
                                i = j;
                                break;
                            }
                            j++;
                        } while (true);
                        // Removing and then adding at the same index keeps the record's position:
                        // with ids 3, 8 and 11 and detailId 8, the new record goes back at index
                        // 1. When nothing matches, nothing is added.
                        if (i != -1) {
                            list.remove(i);
                            list.add(i, edubgdetail);
                        }
                    } else {
                        // With no list yet, a new list holds only the updated record.
                        ArrayList arraylist = new ArrayList();
                        arraylist.add(edubgdetail);
                        usercard.setEducation(arraylist);
                    }
                }
            }
            PreferenceHelper.putBoolean2((new StringBuilder("EDU_MODIFIED_")).append(UserSession.getCurrentUserId()).toString(), Boolean.valueOf(true));
            activity.showToastMessage("更新成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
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
        // Cleared on completion so the form can be submitted again.
        activity.submitting = false;
    }
}
