/*
 * Writes the value confirmed in the wheel picker into UserCardActivity's orientationText. The
 * second text argument is not used.
 */
package com.garlara.secret;

import com.garlara.secret.avatar.WheelPickerDialog;

class UserCardTextSelectListener implements WheelPickerDialog.OnConfirmListener {
    final UserCardActivity activity;

    UserCardTextSelectListener(UserCardActivity activity){
        this.activity = activity;
    }


    @Override
    public void onConfirm(String selected, String text) {
        this.activity.orientationText.setText(selected);
    }
}
