/*
 * Callback for the chained requestRelation call; it overrides no handlers and only keeps its
 * parent link.
 */
package com.garlara.secret.executor;

import net.tsz.afinal.http.AjaxCallBack;

class NestedStringCallback extends AjaxCallBack<String> {
    final NestedRequestCallback parent;

    NestedStringCallback(NestedRequestCallback parent) {
        super();
        this.parent = parent;
    }
}
