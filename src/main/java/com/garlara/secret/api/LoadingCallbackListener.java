/*
 * Adapts a LoadingCallback to the login listener interface; on any login result, whatever its tag,
 * it asks the callback's activity to refresh its data.
 */
package com.garlara.secret.api;

import com.garlara.secret.executor.LoginHelper;
import com.garlara.secret.util.LoadingCallback;

public class LoadingCallbackListener implements LoginHelper.LoginListener {
    final LoadingCallback callback;

    public LoadingCallbackListener(LoadingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String requestTag) {
        ((LoadingCallback) callback).activity.refreshData();
    }

}
