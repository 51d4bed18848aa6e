/*
 * Reply handler for a friend request sent from the supporter popup. A successful reply is cast to
 * String and handed to the base success handling.
 */
package com.garlara.secret;

import net.tsz.afinal.http.AjaxCallBack;

class SupportRequestCallBack extends AjaxCallBack {
    final SupportUserClickListener parent;

    SupportRequestCallBack(SupportUserClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object t) {
        handleSuccess((String) t);
    }

    public void handleSuccess(String str) {
        super.onSuccess(str);
    }
}
