/*
 * Approves one member when its button is clicked: the click passes the member captured at
 * construction to the adapter's auditMember with status 1.
 */
package com.garlara.secret.module.school.fragment;

import android.view.View;

import com.garlara.secret.entity.ActionMember;

class ActionMemberApproveClickListener implements View.OnClickListener {
    final ActionMemberFragment.MemberAdapter listener;
    final ActionMember member;

    ActionMemberApproveClickListener(ActionMemberFragment.MemberAdapter listener, ActionMember member) {
        this.listener = listener;
        this.member = member;
    }

    @Override
    public void onClick(View view) {
        listener.auditMember(member, 1);
    }
}
