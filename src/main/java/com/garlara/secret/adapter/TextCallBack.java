/*
 * An AjaxCallBack that keeps the audio callback and overrides nothing, so responses get only
 * inherited handling.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class TextCallBack extends AjaxCallBack<String> {

    final ChatAdapter.AudioCallback outer;

    TextCallBack(ChatAdapter.AudioCallback outer) {
        super();
        this.outer = outer;
    }
}
