/*
 * Closes the dialog and then starts a two-step request with the captured values.
 * requestPairWithTitle runs first, and its success, handled by NestedRequestCallback, triggers
 * requestRelation.
 */
package com.garlara.secret.executor;

import android.content.DialogInterface;

class RequestDialogListener implements DialogInterface.OnClickListener {
    final RelationExecutor owner;
    final String idText;
    final long id;
    final long otherId;
    final String name;
    final int kind;
    final int level;
    final int count;

    RequestDialogListener(RelationExecutor owner, String idText, long id, long otherId, String name, int kind, int level, int count) {
        this.owner = owner;
        this.idText = idText;
        this.id = id;
        this.otherId = otherId;
        this.name = name;
        this.kind = kind;
        this.level = level;
        this.count = count;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // idText must hold a decimal long. Otherwise Long.parseLong throws NumberFormatException
        // after the dialog has already been dismissed.
        owner.requestPairWithTitle("0", Long.parseLong(idText), id, otherId, name, kind, level, new NestedRequestCallback(this));
    }
}
