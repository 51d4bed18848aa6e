/*
 * Removes one OnlySeeUser when its avatar is tapped in select mode: from the adapter's list, then
 * from the DAO, then reapplies the ChatAdapter filter with the shorter list and refreshes the
 * grid.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.OnlySeeUser;

class RemoveUserListener implements View.OnClickListener {

	final OnlySeeAdapter adapter;
	final OnlySeeUser user;

	RemoveUserListener(OnlySeeAdapter adapter, OnlySeeUser user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		// List.remove(Object) drops only the first element equal to user.
		adapter.users.remove(user);
		adapter.userService.delete(user);
		adapter.listener.applyOnlySeeFilter(adapter.users);
		adapter.notifyDataSetChanged();
	}
}
