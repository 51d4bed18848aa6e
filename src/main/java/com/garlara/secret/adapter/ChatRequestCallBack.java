/*
 * A String-typed callback that keeps its parent listener and overrides nothing; it is passed to
 * the pair request dialog.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class ChatRequestCallBack extends AjaxCallBack<String> {
    final PairRequestClickListener parent;

    ChatRequestCallBack(PairRequestClickListener parent) {
        this.parent = parent;
    }
}
