/*
 * On a successful accept, dismisses the dialog that started it, removes the ask from the adapter's
 * list and from askStore, then redraws.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import net.tsz.afinal.http.AjaxCallBack;

class RelationAcceptCallBack extends AjaxCallBack {

    final RelationAcceptClickListener listener;
    final DialogInterface dialog;

    RelationAcceptCallBack(RelationAcceptClickListener listener, DialogInterface dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object o) {
        onAcceptResponse((String) o);
    }

    public void onAcceptResponse(String t) {
        super.onSuccess(t);
        dialog.dismiss();
        // datas is changed in place before notifyDataSetChanged, so the row disappears on that
        // redraw.
        listener.adapter.datas.remove(listener.ask);
        listener.adapter.askStore.delete(listener.ask);
        listener.adapter.notifyDataSetChanged();
    }
}
