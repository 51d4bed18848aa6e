/*
 * Completes a relation request on a success callback. It closes the dialog, sets the ask's state
 * to 3, saves the ask through the owner's askStore and refreshes the list, without parsing the
 * reply body.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import net.tsz.afinal.http.AjaxCallBack;

class RelationAskCallBack extends AjaxCallBack {
    final RelationAskOkListener listener;
    final DialogInterface dialog;

    RelationAskCallBack(RelationAskOkListener listener, DialogInterface dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object o) {
        String response = (String) o;
        handleResponse(response);
    }

    public void handleResponse(String response) {
        super.onSuccess(response);
        dialog.dismiss();
        listener.ask.setState(3);
        listener.owner.askStore.save(listener.ask);
        listener.owner.notifyDataSetChanged();
    }
}
