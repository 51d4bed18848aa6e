/*
 * Finishes receiving a prop: any success reply marks it status 1, redraws the list so its button
 * switches to the view action, then plays it.
 */
package com.garlara.secret.adapter;

import net.tsz.afinal.http.AjaxCallBack;

class PropsReceiveCallback extends AjaxCallBack {

    final PropsReceiveListener parent;

    PropsReceiveCallback(PropsReceiveListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object o) {
        onPropsPurchased((String) o);
    }

    public void onPropsPurchased(String result) {
        parent.props.setPropsStatus(1);
        parent.adapter.notifyDataSetChanged();
        parent.adapter.applyProps(parent.props);
    }
}
