package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Holds the adapter and adds no handling of its own.
 */
class EmptyCallBack extends AjaxCallBack<String> {

    final ChatAdapter2 adapter;

    EmptyCallBack(ChatAdapter2 adapter1) {
        this.adapter = adapter1;
    }

}
