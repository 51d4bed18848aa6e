/*
 * Handles the server reply to one member audit. On success the adapter removes the member by its
 * auid, the fragment's optional finishCallback runs, and the list is redrawn.
 */
package com.garlara.secret.module.school.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ActionMember;
import com.garlara.secret.util.HttpHandler;

class ActionMemberVoteHandler extends HttpHandler {
    final ActionMemberFragment.MemberAdapter listener;
    final ActionMember member;
    final int position;

    ActionMemberVoteHandler(ActionMemberFragment.MemberAdapter listener, ActionMember member, int position) {
        this.listener = listener;
        this.member = member;
        this.position = position;
    }

    @Override
    public void onSuccessResult(ApiResponse response, String content) {
        super.onSuccessResult(response, content);
        listener.removeMemberByAuid(member.getAuid());
        if (listener.fragment.finishCallback != null) {
            listener.fragment.finishCallback.run();
        }
        // The redraw comes after the removal and the callback, so the list no longer shows the
        // removed row.
        listener.notifyDataSetChanged();
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
        listener.auditMember(member, position);
    }
}
