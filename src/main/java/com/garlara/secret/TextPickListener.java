/*
 * Shows the first wheel value in orientationText, ignores the second, and marks the input complete
 * before re-checking the submit button.
 */
package com.garlara.secret;

import com.garlara.secret.avatar.WheelPickerDialog;

class TextPickListener implements WheelPickerDialog.OnConfirmListener {
    final RegisterInfoThirdActivity activity;
    TextPickListener(RegisterInfoThirdActivity activity){this.activity=activity;}
    @Override public void onConfirm(String first,String second){
        activity.orientationText.setText(first);
        activity.inputComplete=true;
        activity.updateSubmitButton();
    }
}
