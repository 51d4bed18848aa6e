/*
 * Confirm handler that empties the invitation list in memory, redraws the adapter, calls deleteAll
 * on the invitation DAO, and then reruns the activity's onResume to reload.
 */
package com.garlara.secret.spacestation;

import android.content.DialogInterface;

class ClearInvitationsClickListener implements DialogInterface.OnClickListener {

	final SpaceInvitationAcitivity activity;

	ClearInvitationsClickListener(SpaceInvitationAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.invites.clear();
		activity.adapter.notifyDataSetChanged();
		activity.inviteDao.deleteAll();
		activity.onResume();
	}

}
