/*
 * Confirm-button handler for the activate dialog: it closes the dialog and sends a pair request
 * for the captured relationship through the adapter's RelationExecutor, with an AwakePairCallback
 * that reads this listener's adapter and entity.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.entity.MyRelationship;

class AwakePairListener implements DialogInterface.OnClickListener {

	final RelationshipAdapter adapter;
	final MyRelationship entity;

	AwakePairListener(RelationshipAdapter adapter, MyRelationship entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The list-wide adapter.relationType is sent here, not the entity's own relation type.
		adapter.relationApi.showPairRequestDialog(entity.getPairId(),
				entity.getUserId(), entity.getCid(), entity.getChildId(),
				entity.getScName(), adapter.relationType,
				entity.getIsAnonymous(),
				new AwakePairCallback(this));
	}
}
