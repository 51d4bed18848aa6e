/*
 * Shows the first value confirmed in a wheel picker in orientationText. The second value is
 * ignored, and nothing is stored on the presenter.
 */
package com.garlara.secret.module.recommend;

import com.garlara.secret.avatar.WheelPickerDialog;

class SelectedTextListener implements WheelPickerDialog.OnConfirmListener {
    final SeekSearchPresenter owner;

    SelectedTextListener(SeekSearchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(String textOne, String textTwo) {
        owner.orientationText.setText(textOne);
    }
}
