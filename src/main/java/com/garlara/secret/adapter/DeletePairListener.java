/*
 * Confirm-button handler for the end-relationship dialog: it closes the dialog and sends the
 * request through RelationExecutor.agreeRelation with the captured entity's ids, the list's
 * relationType and the anonymity flag.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.entity.MyRelationship;

class DeletePairListener implements DialogInterface.OnClickListener {

	final RelationshipAdapter adapter;
	final MyRelationship entity;

	DeletePairListener(RelationshipAdapter adapter, MyRelationship entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The same dialog is handed to DeletePairCallback, which dismisses it again on success.
		adapter.relationApi.agreeRelation(entity.getUserId() + "",
				entity.getCid(), entity.getChildId(), entity.getScName(),
				adapter.relationType, entity.getIsAnonymous(), new DeletePairCallback(this,dialog));
	}
}
