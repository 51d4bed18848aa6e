/*
 * Loads one toutiao topic for ToutiaoDetailActivity. The same response is parsed twice, once as
 * the Secret and once as its PhotoWallDetail. Only when both parse is the detail attached, after
 * which the activity is initialized, its header bound and its data refreshed, in that order. A
 * missing part goes to onServerError, which shows a fixed toast and closes the screen; a network
 * failure does the same with its own toast.
 */
package com.garlara.secret.module.school;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.PhotoWallDetail;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.util.HttpCallback;

class ToutiaoDetailHttpCallback extends HttpCallback {
    final ToutiaoDetailActivity activity;

    ToutiaoDetailHttpCallback(ToutiaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String responseBody) {
        super.onSuccessResult(response, responseBody);
        PhotoWallDetail content = response.parseInfo(PhotoWallDetail.class);
        activity.secret = response.parseInfo(Secret.class);
        boolean validStatus = activity.secret != null && content != null;
        if (validStatus) {
            // Attaching the detail first means the three activity calls below already see it on
            // the secret.
            activity.secret.setDetail(content);
            activity.initData();
            activity.bindDiaryHeader();
            activity.refreshData();
        } else {
            // Reusing onServerError gives missing content the same toast and exit as an error
            // reported by the server.
            onServerError(response, "");
        }
    }

    @Override
    public void onServerError(ApiResponse response, String responseBody) {
        activity.showToastMessage("\u5934\u6761\u4e0d\u5b58\u5728\uff0c\u6216\u5df2\u7ecf\u88ab\u5220\u9664\uff01");
        activity.finish();
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        activity.showNetworkErrorToast();
        activity.finish();
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        ToutiaoDetailActivity.requestTopicDetail(activity);
    }
}
