/*
 * Callback for the tip-off request; it keeps the adapter but overrides no handlers.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class TipoffCallBack extends AjaxCallBack<String> {
    final ConversationGroupAdapter adapter;

    TipoffCallBack(ConversationGroupAdapter owner) {
        this.adapter = owner;
    }
}
