/*
 * Passes the date picked in UserCardActivity's date dialog to setBirthday. monthOfYear comes from
 * DatePickerDialog, so it is zero-based, with January as 0.
 */
package com.garlara.secret;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class UserCardBirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final UserCardActivity activity;

    UserCardBirthdayDateSetListener(UserCardActivity activity){
        this.activity = activity;
    }


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.activity.setBirthday(year, monthOfYear, dayOfMonth);
    }
}
