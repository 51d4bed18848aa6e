/*
 * Save button handler for the remark dialog of a relationship row. It reads the typed text and
 * acts only if RelationshipAdapter.checkNickname accepts it. The dialog is then closed, and the
 * update is sent through chatApi with cid, child id, the user id as a string and the remark.
 */
package com.garlara.secret.adapter;

import android.view.View;
import android.widget.EditText;

import com.garlara.secret.entity.MyRelationship;
import com.garlara.view.CuystomAlertDialog;

class RemarkClickListener implements View.OnClickListener {
    final RelationshipAdapter parent;
    final EditText input;
    final CuystomAlertDialog dialog;
    final MyRelationship relationship;

    RemarkClickListener(RelationshipAdapter parent, EditText input, CuystomAlertDialog dialog, MyRelationship relationship) {
        this.parent = parent;
        this.input = input;
        this.dialog = dialog;
        this.relationship = relationship;
    }

    @Override
    public void onClick(View mv) {
        String remark = input.getText().toString();
        // Rejected input leaves the dialog open so the text can be edited.
        if (parent.checkNickname(remark)) {
            dialog.dismiss();
            // RemarkSaveCallback receives the same remark text, so the row shows exactly what was
            // sent.
            parent.chatApi.updateRemarkName(relationship.getCid(), relationship.getChildId(), relationship.getUserId() + "", remark, new RemarkSaveCallback(this, remark));
        }
    }
}
