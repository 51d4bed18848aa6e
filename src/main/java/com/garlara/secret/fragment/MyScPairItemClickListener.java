/*
 * Row tap on a schoolmate. An existing relation (isRelation 1) opens a chat at this row's
 * position. Otherwise, when the network check passes, a friend request dialog is shown for the
 * user id and cid.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.secret.entity.Schoolmate;
import com.garlara.secret.executor.FriendContactsExecutor;

class MyScPairItemClickListener implements View.OnClickListener {

    final Schoolmate schoolmate;
    final MyScPairFragment.SchoolmateAdapter adapter;
    final int position;

    MyScPairItemClickListener(MyScPairFragment.SchoolmateAdapter adapterRef, Schoolmate sm, int pos) {
        adapter = adapterRef;
        schoolmate = sm;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        if (schoolmate.getIsRelation() == 1) {
            adapter.startChat(schoolmate, position);
        } else if (adapter.owner.checkNetworkAndToast()) {
            // The callback holds this listener so that on success it can mark this same schoolmate
            // as requested and redraw the adapter.
            new FriendContactsExecutor(adapter.owner.getActivity()).showFriendRequestDialog(
                    schoolmate.getUserId() + "", schoolmate.getCid(),
                    new MyScPairRelationCallback(MyScPairItemClickListener.this));
        }
    }
}
