/*
 * Runs after a remove-user request answers; it drops that user from the adapter's list and redraws
 * it.
 */
package com.garlara.secret.spacestation;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class RemoveUserCallback implements BaseExcutor.ResultCallback<ApiResponse> {
    final RemoveUserClickListener clickListener;

    RemoveUserCallback(RemoveUserClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(ApiResponse result) {
        // The ApiResponse is not inspected, so the row is removed whatever code the server
        // returned.
        clickListener.adapter.datas.remove(clickListener.user);
        clickListener.adapter.notifyDataSetChanged();
    }

}
