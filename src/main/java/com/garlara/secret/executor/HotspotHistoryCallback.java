/*
 * Handles one page of history hot topics. On a success code it parses the hotspots, saves new ones
 * through HotspotDao and reports the list with the total page count. A network failure reports
 * onLoadFailed.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Hotspot;

import java.util.List;

class HotspotHistoryCallback extends BaseExcutor.UCallBack {
    final HotspotExecutor executor;
    final HotspotExecutor.HotspotLoadListener listener;

    HotspotHistoryCallback(HotspotExecutor hotspotExecutor, boolean showProgress, HotspotExecutor.HotspotLoadListener listener) {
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
        // The base failure handling runs before the listener is told.
        super.onFailure(t, errorNo, strMsg);
        if (listener != null) {
            listener.onLoadFailed();
        }
    }

    @Override
    public void handleResponse(String res) {
        super.handleResponse(res);
        ApiResponse apiResponse = new ApiResponse(res);
        // A reply with a non-ok code reaches neither onLoaded nor onLoadFailed.
        if (apiResponse.isCodeOk()) {
            List<Hotspot> list = apiResponse.parseInfoList(Hotspot.class);
            executor.hotspotCache.saveAllNew(list);
            if (listener != null) {
                listener.onLoaded(list, apiResponse.getTotalPages());
            }
        }
    }
}
