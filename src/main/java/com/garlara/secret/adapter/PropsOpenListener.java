/*
 * Right-button handler for tab 1 rows that plays the bound prop through the adapter's applyProps
 * without any server request.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.MyProps;

class PropsOpenListener implements View.OnClickListener {

    final PropsAdapter adapter;
    final MyProps props;

    PropsOpenListener(PropsAdapter adapter, MyProps props) {
        this.adapter = adapter;
        this.props = props;
    }

    @Override
    public void onClick(View v) {
        adapter.applyProps(props);
    }
}
