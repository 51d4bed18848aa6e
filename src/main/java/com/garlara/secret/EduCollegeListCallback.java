/*
 * Caches a college list per key in the activity's collegesBySchool map and opens the college
 * picker when that key still matches the selected school. A re-login retries the load, a network
 * failure shows a toast, and server errors are logged.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.EduBgCollege;
import com.garlara.secret.util.HttpCallback;

import java.util.List;

class EduCollegeListCallback extends HttpCallback {

    final EditEducationInfoActivity activity;
    /**
     * Used both as the map key and for comparison with the selected school's id.
     */
    final int degreeId;

    EduCollegeListCallback(EditEducationInfoActivity i, int j) {
        activity = i;
        degreeId = j;
    }

    public void onSuccessResult(ApiResponse apiResponse, String s) {
        super.onSuccessResult(apiResponse, s);
        List arraylist = apiResponse.parseInfoList(EduBgCollege.class);
        // Null or empty lists are not cached.
        if (arraylist != null && !arraylist.isEmpty()) {
            // The map is emptied entirely once it holds more than 15 keys: with 16 cached, the
            // next result clears them all and leaves only itself.
            if (activity.collegesBySchool.size() > 15) {
                activity.collegesBySchool.clear();
            }
            activity.collegesBySchool.put(degreeId, arraylist);
            // A reply for a school the user has since changed away from is cached but does not
            // open the picker.
            if (activity.school != null && activity.school.getId() == degreeId) {
                activity.chooseCollege();
            }
        }
    }

    public void onServerError(ApiResponse apiResponse, String s) {
        super.onServerError(apiResponse, s);
        activity.logMessage((new StringBuilder("onError ")).append(apiResponse.getCodeMsg()).toString());
    }

    public void onReLogin() {
        super.onReLogin();
        // Loads again after re-login, with loadColleges deciding what to request.
        activity.loadColleges();
    }

    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
        activity.showNetworkErrorToast();
    }
}
