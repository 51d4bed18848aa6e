/*
 * An AjaxCallBack that holds the adapter but overrides nothing, so responses get only the
 * inherited handling.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class EmptyCallBack extends AjaxCallBack<String> {

    final PosterChatAdapter adapter;

    EmptyCallBack(PosterChatAdapter adapter) {
        this.adapter = adapter;
    }

}
