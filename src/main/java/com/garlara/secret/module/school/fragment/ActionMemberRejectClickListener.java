/*
 * Rejects one member when its button is clicked: the adapter's auditMember receives the member
 * captured at construction with status 0, where approval uses 1.
 */
package com.garlara.secret.module.school.fragment;

import android.view.View;

import com.garlara.secret.entity.ActionMember;

class ActionMemberRejectClickListener implements View.OnClickListener {
    final ActionMemberFragment.MemberAdapter listener;
    final ActionMember member;

    ActionMemberRejectClickListener(ActionMemberFragment.MemberAdapter listener, ActionMember member) {
        this.listener = listener;
        this.member = member;
    }

    @Override
    public void onClick(View view) {
        listener.auditMember(member, 0);
    }
}
