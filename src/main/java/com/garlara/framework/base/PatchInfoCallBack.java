/*
 * Handles the patch-info response: it logs the raw text, and when the ApiResponse code is OK and a
 * Patch parses from it, stamps the patch with the current UserSession.versionCode and passes it to
 * the application's downloadPatch.
 */
package com.garlara.framework.base;

import com.garlara.framework.fn.entity.Patch;
import com.garlara.framework.util.Logger;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;

import net.tsz.afinal.http.AjaxCallBack;

class PatchInfoCallBack extends AjaxCallBack {
    final BaseApplication application;

    PatchInfoCallBack(BaseApplication application) {
        this.application = application;
    }

    public void onSuccess(Object t) {
        // Assumes a String result; failures are only passed on to the base class.
        parseResponse((String) t);
    }

    public void parseResponse(String t) {
        super.onSuccess(t);
        ApiResponse response = new ApiResponse(t);
        Logger.log("hd data:" + t);
        if (response.isCodeOk()) {
            Patch patch = response.parseInfo(Patch.class);
            if (patch != null) {
                patch.setVer(UserSession.versionCode);
                application.downloadPatch(patch);
            }
        }
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
