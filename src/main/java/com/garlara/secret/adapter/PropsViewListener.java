/*
 * Right-button handler for already-received props in tab 0 that replays the bound prop through
 * applyProps with no server call.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.MyProps;

class PropsViewListener implements View.OnClickListener {

    final PropsAdapter adapter;
    final MyProps props;

    PropsViewListener(PropsAdapter adapter, MyProps props) {
        this.adapter = adapter;
        this.props = props;
    }

    @Override
    public void onClick(View v) {
        adapter.applyProps(props);
    }
}
