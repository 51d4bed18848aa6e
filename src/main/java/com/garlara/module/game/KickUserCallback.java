/*
 * Result of a kick request. An OK code removes the kicked user from the adapter's data and redraws
 * the list; any other reply leaves the list unchanged.
 */
package com.garlara.module.game;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class KickUserCallback implements BaseExcutor.ResultCallback<String> {
    final KickUserClickListener listener;

    KickUserCallback(KickUserClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String data) {
        ApiResponse response = new ApiResponse(data);
        if (response.isCodeOk()) {
            listener.holder.datas.remove(listener.user);
            listener.holder.notifyDataSetChanged();
        }
    }
}
