/*
 * Handles the reply to one batch of topic ids from HotspotExecutor.requestTopicDetail. On a
 * success code the parsed list is saved by a background SaveHotspotTask. No listener is told, and
 * failures get only the base handling.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Hotspot;

import java.util.List;

class HotspotTopicCallback extends BaseExcutor.UCallBack {

    final HotspotExecutor executor;

    HotspotTopicCallback(HotspotExecutor hotspotExecutor, boolean showProgress) {
        hotspotExecutor.super(showProgress);
        executor = hotspotExecutor;
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void handleResponse(String res) {
        super.handleResponse(res);
        ApiResponse apiResponse = new ApiResponse(res);
        // A non-ok reply leaves the stored counts unchanged.
        if (apiResponse.isCodeOk()) {
            // 解析话题列表并在子线程中更新数据库
            List<Hotspot> list = apiResponse.parseInfoList(Hotspot.class);
            // SaveHotspotTask is a non-static inner class, so it is created on the executor to
            // reach its hotspotCache.
            executor.new SaveHotspotTask().execute(list);
        }
    }
}
