/*
 * Acts as the positive button of the remark dialog. It reads the typed text and runs
 * validateNickname on it. Only valid input dismisses the dialog and sends updateRemarkName;
 * otherwise the dialog stays open with a toast so the user can edit.
 */
package com.garlara.secret.adapter;

import android.view.View;
import android.widget.EditText;

import com.garlara.secret.entity.MyRelationship;
import com.garlara.view.CuystomAlertDialog;

class RemarkConfirmListener implements View.OnClickListener {

    final MyRelationshipAdapter adapter;
    final EditText remarkEdit;
    final CuystomAlertDialog dialog;
    final MyRelationship relationship;

    RemarkConfirmListener(MyRelationshipAdapter adapter, EditText remarkEdit, CuystomAlertDialog dialog, MyRelationship relationship) {
        this.adapter = adapter;
        this.remarkEdit = remarkEdit;
        this.dialog = dialog;
        this.relationship = relationship;
    }

    @Override
    public void onClick(View v) {
        String nickname = remarkEdit.getText().toString();
        // For example, an empty field or "a b" fails here and leaves the dialog showing.
        if (adapter.validateNickname(nickname)) {
            dialog.dismiss();
            adapter.chatExecutor.updateRemarkName(relationship.getCid(), relationship.getChildId(), relationship.getUserId() + "", nickname, new RemarkNameCallBack(this, nickname));
        }
    }
}
