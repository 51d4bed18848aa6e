/*
 * Click handler for the action button on an invitation row.
 */
package com.garlara.secret.spacestation;

import android.view.View;

import com.garlara.secret.entity.SpaceInvite;

class InviteClickListener implements View.OnClickListener {
	final SpaceInviteAdapter adapter;
	final SpaceInvite invite;

	InviteClickListener(SpaceInviteAdapter adapter, SpaceInvite invite) {
		this.adapter = adapter;
		this.invite = invite;
	}

	@Override
	public void onClick(View v) {
		// Invites already marked handled do nothing; otherwise the join request goes out, and
		// JoinResultCallback handles the server's answer.
		if (!invite.isDeal()) {
			adapter.spaceExecutor.bindSpaceToConversation(invite.getCid(), invite.getSid(), new JoinResultCallback(this));
		}
	}

}
