/*
 * After a successful end-relation request, sets the ask's status to 1, redraws the adapter and
 * saves the ask to askStore.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class EndRelationCallBack extends AjaxCallBack {

    final EndRelationConfirmListener listener;

    EndRelationCallBack(EndRelationConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        onEndResponse((String) o);
    }

    public void onEndResponse(String t) {
        // Reaches the ask and the adapter through EndRelationConfirmListener, then through
        // EndRelationClickListener.
        listener.listener.ask.setStatus(1);
        listener.listener.adapter.notifyDataSetChanged();
        listener.listener.adapter.askStore.update(listener.listener.ask);
    }
}
