/*
 * Completes agreeing to a friend request. On success it sets that request's status to 1 and
 * refreshes the owning request adapter, so the row swaps its agree button for the agreed label.
 */
package com.garlara.secret.friend;

import com.garlara.secret.entity.FriendRequest;

import net.tsz.afinal.http.AjaxCallBack;

class AgreeCallback extends AjaxCallBack<String> {

    final FriendRequestAdapter.AgreeClickListener clickListener;
    final FriendRequest request;

    AgreeCallback(FriendRequestAdapter.AgreeClickListener clickListener, FriendRequest request) {
        this.clickListener = clickListener;
        this.request = request;
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        request.setStatus(1);;
        clickListener.adapter.notifyDataSetChanged();
    }
}
