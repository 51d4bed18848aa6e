/*
 * Receive-button handler: requests the prop's detail by its id, and the PropsReceiveCallback,
 * given this listener, updates and plays that same prop on success.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.MyProps;

class PropsReceiveListener implements View.OnClickListener {
    final PropsAdapter adapter;
    final MyProps props;

    PropsReceiveListener(PropsAdapter adapter, MyProps props) {
        this.adapter = adapter;
        this.props = props;
    }

    @Override
    public void onClick(View v) {
        adapter.propsExecutor.loadPropsDetail(props.getPropsId(), new PropsReceiveCallback(this));
    }
}
