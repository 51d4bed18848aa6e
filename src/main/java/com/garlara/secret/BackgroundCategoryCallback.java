/*
 * Handles the response to a background-category request for BackgroudSelectActivity. A response
 * with an OK code is first cached as a JSON file named by the md5 of a fixed key. It is then
 * parsed into Backgroud items that replace the activity's list and refresh its adapter.
 */
package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.entity.Backgroud;

import java.util.List;

class BackgroundCategoryCallback extends IlunActivity.UCallBack {
    final BackgroudSelectActivity activity;

    BackgroundCategoryCallback(BackgroudSelectActivity activity, boolean isShowProgressDialog) {
        // UCallBack is an inner class of IlunActivity, so its constructor is called through the
        // enclosing activity instance.
        activity.super(isShowProgressDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object message) {
        handleSuccess((String) message);
    }

    @Override
    public void handleSuccess(String message) {
        super.handleSuccess(message);
        ApiResponse response = new ApiResponse(message);
        if (response.isCodeOk()) {
            MediaFileUtils.writeJsonFile(message, MediaFileUtils.md5("BACKGROUD_CATEGORT"));
            List<Backgroud> list = response.parseInfoList(Backgroud.class);
            // A null or empty parse leaves the current list and adapter untouched.
            if (list != null && list.size() > 0) {
                activity.backgroudList.clear();
                activity.backgroudList.addAll(list);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
