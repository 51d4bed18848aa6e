/*
 * Fetches the photo categories. A successful reply goes to the fragment's showPhotoTabs, and a
 * relogin repeats loadPhotoTypes.
 */
package com.garlara.secret.module.school.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.util.HttpCallback;

class LatestPhotosHandler extends HttpCallback {
    final LatestPhotosFragment fragment;

    LatestPhotosHandler(LatestPhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        fragment.showPhotoTabs(response);
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        fragment.loadPhotoTypes();
    }
}
