/*
 * Parses a server reply into dashang entries and merges them into the album fragment's page
 * counter, list and adapter. The closing message is queued on the fragment's handler, so it runs
 * later on that handler's thread rather than inline.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.AlbumDashang;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

/**
 * Appends a page of dashang entries when the result is non-empty, and ends the pull either way.
 */
class AlbumInteractDashangCallback implements BaseExcutor.ResultCallback<String> {

    final AlbumInteractFragment fragment;

    AlbumInteractDashangCallback(AlbumInteractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String stringOfPojo) {
        ApiResponse payload = new ApiResponse(stringOfPojo);
        // A reply whose code is not OK skips every list change but still reaches the handler
        // message below.
        if (payload.isCodeOk()) {
            List<AlbumDashang> dashangs = payload.parseInfoList(AlbumDashang.class);
            if (fragment.isNotEmptyList(dashangs)) {
                // The counter advances only when rows arrived, so an empty or failed reply leaves
                // startPage as it was, e.g. 3 stays 3.
                fragment.startPage++;
                fragment.dashangList.addAll(dashangs);
                fragment.adapter.notifyDataSetChanged();
                // Runs after the adapter update so it sees the enlarged list.
                fragment.refreshEmptyState();
            }
        }
        fragment.handler.sendEmptyMessage(0);
    }

}
