/*
 * On an OK reply to a contact upload, saves the uploaded contacts locally and stores today's date
 * under KEY_ISUPLOAD_CONTACT_NOW. Other replies leave both untouched.
 */
package com.garlara.secret;

import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class ContactUploadCallback extends AjaxCallBack {
    final FrontActivity activity;
    /**
     * Contacts sent in the request; saved locally only after the server accepts them.
     */
    final List contacts;

    ContactUploadCallback(FrontActivity activity, List contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    @Override
    public void onSuccess(Object o) {
        handleResult((String) o);
    }

    public void handleResult(String result) {
        // Lets the base callback see the reply before it is parsed.
        super.onSuccess(result);
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            this.activity.contactDao.saveAll(this.contacts);
            String date = DateUtils.getTodayDate();
            PreferenceHelper.putString3(this.activity.hostActivity, "KEY_ISUPLOAD_CONTACT_NOW", date);
        }

    }
}
