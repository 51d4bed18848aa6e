/*
 * Confirm-button handler for the freeze dialog: it closes the dialog and calls
 * RelationExecutor.showRelationRequestDialog with the captured entity's pair, user, cid, child and
 * name fields plus the list's relationType, routing the reply to FreezePairCallback.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.entity.MyRelationship;

class FreezePairListener implements DialogInterface.OnClickListener {

	final RelationshipAdapter adapter;
	final MyRelationship entity;

	FreezePairListener(RelationshipAdapter adapter, MyRelationship entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		adapter.relationApi.showRelationRequestDialog(entity.getPairId(),
				entity.getUserId(), entity.getCid(), entity.getChildId(),
				entity.getScName(), adapter.relationType,
				entity.getIsAnonymous(),
				new FreezePairCallback(this));
	}
}
