/*
 * Passes the picker's year, month and day straight to RegisterInfoFirstActivity;
 * updateSubmitButton runs second so it sees the applied birthday.
 */
package com.garlara.secret;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Applies the chosen birthday, then re-checks the submit button.
 */
class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final RegisterInfoFirstActivity activity;
    BirthdayDateSetListener(RegisterInfoFirstActivity a){activity=a;}
    @Override public void onDateSet(DatePicker dp,int y,int m,int d){
        activity.applyBirthday(y,m,d);
        activity.updateSubmitButton();
    }
}
