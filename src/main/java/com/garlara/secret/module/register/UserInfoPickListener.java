/*
 * Shows the name picked on the wheel in the orientation field, marks cityChosen as true, and then
 * re-evaluates the save button.
 */
package com.garlara.secret.module.register;

import com.garlara.secret.avatar.WheelPickerDialog;

class UserInfoPickListener implements WheelPickerDialog.OnConfirmListener {

    final SetUserInfoActivity activity;

    UserInfoPickListener(SetUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String selectName, String selectId) {
        activity.orientationText.setText(selectName);
        activity.cityChosen = true;
        // Runs after the flag is set, so the button state includes this pick.
        activity.updateSaveButton();
    }
}
