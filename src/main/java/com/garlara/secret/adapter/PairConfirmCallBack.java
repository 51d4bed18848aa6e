/*
 * Handles the server reply to a pair confirmation. When ApiResponse reports a good code, it marks
 * the ask as status 1, stores it through the adapter's askStore and redraws the list, reaching all
 * three through the listener's holder.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class PairConfirmCallBack extends AjaxCallBack {
    final PairConfirmListener listener;

    PairConfirmCallBack(PairConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        String response = (String) o;
        handleResponse(response);
    }

    public void handleResponse(String response) {
        ApiResponse data = new ApiResponse(response);
        if (data.isCodeOk()) {
            listener.holder.ask.setStatus(1);
            listener.holder.adapter.askStore.save(listener.holder.ask);
            listener.holder.adapter.notifyDataSetChanged();
        }
    }
}
