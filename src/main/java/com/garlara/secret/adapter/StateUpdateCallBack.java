/*
 * Closes the dialog whatever the outcome. On success it also sets the holder's ask to state 1,
 * saves it through the adapter's askStore and refreshes the list; a failure leaves the ask
 * unchanged.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import net.tsz.afinal.http.AjaxCallBack;

class StateUpdateCallBack extends AjaxCallBack {
    final SayWordsConfirmListener holder;
    final DialogInterface dialog;

    StateUpdateCallBack(SayWordsConfirmListener holder, DialogInterface dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object o) {
        String response = (String) o;
        onStateResponse(response);
    }

    public void onStateResponse(String response) {
        super.onSuccess(response);
        dialog.dismiss();
        holder.ask.setState(1);
        holder.adapter.askStore.save(holder.ask);
        holder.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        dialog.dismiss();
    }
}
