/*
 * Click handler bound to each member avatar in the removal list. It sends removeUser with the
 * member's user id and the adapter's spaceId, and RemoveUserCallback updates the list afterwards.
 */
package com.garlara.secret.spacestation;

import android.view.View;

import com.garlara.secret.entity.SpaceUser;

class RemoveUserClickListener implements View.OnClickListener {

	final SpaceUser user;
	final SpaceUserAdapter adapter;

	RemoveUserClickListener(SpaceUserAdapter adapter, SpaceUser user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		adapter.spaceExecutor.removeUser(user.getUserId(), adapter.spaceId, new RemoveUserCallback(this));
	}
}
