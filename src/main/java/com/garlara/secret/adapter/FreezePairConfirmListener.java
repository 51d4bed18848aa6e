/*
 * Acts as the positive button of the freeze dialog. It dismisses the dialog and calls
 * requestPairWithTitle with the same arguments the awake flow gives requestPair, including the
 * adapter's relationType. FreezePairConfirmCallBack receives the reply.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.entity.MyRelationship;

class FreezePairConfirmListener implements DialogInterface.OnClickListener {

    final MyRelationshipAdapter adapter;
    final MyRelationship relationship;

    FreezePairConfirmListener(MyRelationshipAdapter adapter, MyRelationship relationship) {
        this.adapter = adapter;
        this.relationship = relationship;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        adapter.pairExecutor.requestPairWithTitle(relationship.getPairId(),
                relationship.getUserId(),
                relationship.getCid(),
                relationship.getChildId(), relationship.getScName(), adapter.relationType,
                relationship.getIsAnonymous(),
                new FreezePairConfirmCallBack(this));
    }
}
