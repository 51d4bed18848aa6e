/*
 * Completes accepting a vindicate: on any success reply it sets status 1, redraws the list so the
 * row switches to the view action, then opens the received-vindicate dialog.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class VindicateAcceptCallback extends AjaxCallBack {

    final VindicateAcceptListener parent;

    VindicateAcceptCallback(VindicateAcceptListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object o) {
        onVindicateAccepted((String) o);
    }

    public void onVindicateAccepted(String result) {
        parent.vindicate.setVinStatus(1);
        parent.adapter.notifyDataSetChanged();
        parent.adapter.showReceivedVindicate(parent.vindicate);
    }
}
