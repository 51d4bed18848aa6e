/*
 * Reply handler for the owner friend request; its success override only delegates to the base
 * callback.
 */
package com.garlara.secret;

import net.tsz.afinal.http.AjaxCallBack;

class OwnerRequestCallBack extends AjaxCallBack {
    final OwnerClickListener listener;

    OwnerRequestCallBack(OwnerClickListener parent) {
        this.listener = parent;
    }

    @Override public void onSuccess(Object t) {
        super.onSuccess(t);
    }
}
