/*
 * Stores the date chosen in the end-date picker into the create activity's endYear, endMonth and
 * endDay fields and writes it into endDateView. The month is kept exactly as the picker reports
 * it, so it is zero-based; for example, March arrives as 2.
 */
package com.garlara.secret.module.school;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class EndDateListener implements DatePickerDialog.OnDateSetListener {

    final ActionCreateActivity activity;

    EndDateListener(ActionCreateActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.logMessage("onDateSet  " + year + "," + monthOfYear + "," + dayOfMonth);
        activity.endYear = year;
        activity.endMonth = monthOfYear;
        activity.endDay = dayOfMonth;
        activity.setDateText(activity.endDateView, year, monthOfYear, dayOfMonth);
    }
}
