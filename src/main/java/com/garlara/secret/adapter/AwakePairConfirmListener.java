/*
 * Acts as the positive button of the awake dialog. It dismisses the dialog and sends requestPair
 * with the row's ids. The reply goes to AwakePairConfirmCallBack, which reads the relationship
 * back through this object.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.entity.MyRelationship;

class AwakePairConfirmListener implements DialogInterface.OnClickListener {

    final MyRelationshipAdapter adapter;
    final MyRelationship relationship;

    AwakePairConfirmListener(MyRelationshipAdapter adapter, MyRelationship relationship) {
        this.adapter = adapter;
        this.relationship = relationship;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The relation type sent here is the adapter's list-wide relationType, not the
        // relationship's own getRelationType.
        adapter.pairExecutor.requestPair(relationship.getPairId(), relationship.getUserId(),
                relationship.getCid(),
                relationship.getChildId(), relationship.getScName(), adapter.relationType,
                relationship.getIsAnonymous(),
                new AwakePairConfirmCallBack(this));
    }
}
