/*
 * Receives one page of server-matched phone contacts. It saves them off the main thread and, while
 * pages remain, asks the owner for the next one. Paging state lives in owner.page, which
 * loadContacts reads, so this callback and the executor share that counter.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FriendContracts;

import java.util.List;

class ContactsSyncCallback extends ContextExcuter.UCallBack {
    final FriendContactsExecutor owner;

    ContactsSyncCallback(FriendContactsExecutor owner, boolean checkCode) {
        owner.super(checkCode);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String)t);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);
        ApiResponse apiResponse = new ApiResponse(response);
        if (apiResponse.isCodeOk()) {
            List<FriendContracts> list = apiResponse.parseInfoList(FriendContracts.class);
            // The save runs in the background. The next page request below does not wait for it.
            owner.new SaveContactsTask().execute(list);
            // The chain continues only if more pages are reported and this page was non-empty.
            // Example: with totalPages 3 and page 1, pages 2 and 3 are requested, then 3 > 3 stops
            // the chain.
            if (apiResponse.getTotalPages() > owner.page && list.size() > 0) {
                // The counter is incremented before loadContacts because that method sends the
                // current owner.page.
                owner.page++;
                owner.loadContacts();
            }
        }
    }
}
