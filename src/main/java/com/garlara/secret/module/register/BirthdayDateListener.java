package com.garlara.secret.module.register;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Applies the chosen birthday (month counted from 0, as the picker gives it) and re-checks the
 * submit button.
 */
class BirthdayDateListener implements DatePickerDialog.OnDateSetListener {
    final RegisterStep1Activity activity;

    BirthdayDateListener(RegisterStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        activity.setBirthday(year, month, dayOfMonth);
        activity.updateSubmitState();
    }
}
