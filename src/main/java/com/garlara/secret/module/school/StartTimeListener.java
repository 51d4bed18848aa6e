/*
 * Records the hour and minute chosen in the start-time picker in the create activity's startHour
 * and startMinute fields and shows them in startTimeView through setTimeText; hourOfDay runs from
 * 0 to 23.
 */
package com.garlara.secret.module.school;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class StartTimeListener implements TimePickerDialog.OnTimeSetListener {

    final ActionCreateActivity activity;

    StartTimeListener(ActionCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        activity.logMessage("onTimeSet  " + hourOfDay + "," + minute);
        activity.startHour = hourOfDay;
        activity.startMinute = minute;
        activity.setTimeText(activity.startTimeView, hourOfDay, minute);
    }
}
