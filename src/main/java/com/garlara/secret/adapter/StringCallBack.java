/*
 * An AjaxCallBack that holds the audio callback but overrides nothing, so responses get the
 * inherited handling.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class StringCallBack extends AjaxCallBack<String> {
    final ChatAdapter.AudioCallback outer;

    StringCallBack(ChatAdapter.AudioCallback outer) {
        this.outer = outer;
    }
}
