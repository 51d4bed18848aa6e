/*
 * Acts as the positive button of the delete dialog. It dismisses the dialog and calls
 * pairExecutor.agreeRelation. The same dialog object goes to DeletePairConfirmCallBack, which
 * dismisses it again when the reply arrives.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.entity.MyRelationship;

class DeletePairConfirmListener implements DialogInterface.OnClickListener {

    final MyRelationshipAdapter adapter;
    final MyRelationship relationship;

    DeletePairConfirmListener(MyRelationshipAdapter adapter, MyRelationship relationship) {
        this.adapter = adapter;
        this.relationship = relationship;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The user id is sent as a String through + "", while cid and childId are passed as they
        // are.
        adapter.pairExecutor.agreeRelation(relationship.getUserId() + "", relationship.getCid(), relationship.getChildId(), relationship.getScName(), adapter.relationType, relationship.getIsAnonymous(), new DeletePairConfirmCallBack(this, dialog));
    }
}
