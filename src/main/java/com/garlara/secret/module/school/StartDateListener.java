/*
 * Stores the date chosen in the start-date picker into the create activity's startYear, startMonth
 * and startDay fields and writes it into startDateView. The month is kept as the picker reports
 * it, zero-based, so that for example January arrives as 0.
 */
package com.garlara.secret.module.school;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class StartDateListener implements DatePickerDialog.OnDateSetListener {

    final ActionCreateActivity activity;

    StartDateListener(ActionCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.logMessage("onDateSet  " + year + "," + monthOfYear + "," + dayOfMonth);
        activity.startYear = year;
        activity.startMonth = monthOfYear;
        activity.startDay = dayOfMonth;
        activity.setDateText(activity.startDateView, year, monthOfYear, dayOfMonth);
    }
}
