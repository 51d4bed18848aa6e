/*
 * Handles one page of hot topics for a push date. On a success code it parses and saves new
 * hotspots, stores the response's version number in preferences under "KEY_VERSION_NUM", and
 * reports the list with the total page count. A network failure reports onLoadFailed; a non-ok
 * code reports nothing.
 */
package com.garlara.secret.executor;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Hotspot;

import java.util.List;

class HotspotLatestCallback extends BaseExcutor.UCallBack {

    final HotspotExecutor executor;
    final HotspotExecutor.HotspotLoadListener listener;

    HotspotLatestCallback(HotspotExecutor hotspotExecutor, boolean showProgress, HotspotExecutor.HotspotLoadListener listener) {
        hotspotExecutor.super(showProgress);
        executor = hotspotExecutor;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // Base failure handling runs first, then the listener is told, if one was given.
        super.onFailure(t, errorNo, strMsg);
        if (listener != null) {
            listener.onLoadFailed();
        }
    }

    @Override
    public void handleResponse(String res) {
        super.handleResponse(res);
        ApiResponse apiResponse = new ApiResponse(res);
        if (apiResponse.isCodeOk()) {
            List<Hotspot> list = apiResponse.parseInfoList(Hotspot.class);
            executor.hotspotCache.saveAllNew(list);
            int versionNum = apiResponse.getVersionNum();
            // The version number is written before the listener runs, so the listener already sees
            // the new value.
            PreferenceHelper.putInt3(executor.activity, "KEY_VERSION_NUM", versionNum);
            if (listener != null) {
                listener.onLoaded(list, apiResponse.getTotalPages());
            }
        }
    }
}
