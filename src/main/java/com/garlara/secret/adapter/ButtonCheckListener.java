/*
 * Check-change listener for button-style interest entries: any toggle, on or off, only asks
 * InterestLabelAdapter to open its add-label dialog.
 */
package com.garlara.secret.adapter;

import android.widget.CompoundButton;

class ButtonCheckListener implements CompoundButton.OnCheckedChangeListener {
    final InterestLabelAdapter adapter;

    ButtonCheckListener(InterestLabelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.showAddLabelDialog();
    }
}
