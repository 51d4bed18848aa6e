/*
 * Handles success of the requestPairWithTitle call started by RequestDialogListener. After the
 * base success handling, it chains a requestRelation call built from the listener's captured
 * fields. The response to that second call goes to a NestedStringCallback.
 */
package com.garlara.secret.executor;

import net.tsz.afinal.http.AjaxCallBack;

class NestedRequestCallback extends AjaxCallBack {
    final RequestDialogListener parent;

    NestedRequestCallback(RequestDialogListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object o) {
        sendFollowUpRequest((String) o);
    }

    public void sendFollowUpRequest(String response) {
        super.onSuccess(response);
        parent.owner.requestRelation(parent.id, parent.otherId, parent.name, parent.idText, parent.level, parent.count, new NestedStringCallback(this));
    }
}
