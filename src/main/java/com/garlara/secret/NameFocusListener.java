/*
 * Controls editing of UserCardActivity's real-name field when it gains focus, based on the card's
 * realNameModifiable value. A value of 1 allows editing; a value of 0 blocks it.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.api.DialogUtils;

 class NameFocusListener implements View.OnFocusChangeListener {
    final UserCardActivity activity;

    NameFocusListener(UserCardActivity activity){
        this.activity = activity;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && this.activity.userCard != null) {
            if (this.activity.userCard.getRealNameModifiable() == 1) {
                // When the name can be changed, the first focus shows the notice dialog once and
                // sets realNameChanged. Every later focus selects the whole name instead.
                if (!this.activity.realNameChanged) {
                    this.activity.realNameChanged = true;
                    String message = this.activity.getResources().getString(R.string.change_name_notice);
                    DialogUtils.showChoiceDialog(this.activity.activity, message, null, "确定", new FocusEditTextListener(this));
                } else if (this.activity.nameEdit.getText().length() > 0) {
                    this.activity.nameEdit.setSelection(0, this.activity.nameEdit.getText().length());
                }
            }
            // A value of 0 makes the field unfocusable in both touch and non-touch modes, so it
            // cannot be focused again.
            if (this.activity.userCard.getRealNameModifiable() == 0) {
                this.activity.showToastResource(R.string.can_not_change_name);
                this.activity.nameEdit.setFocusable(false);
                this.activity.nameEdit.setFocusableInTouchMode(false);
            }
        }
    }
}
