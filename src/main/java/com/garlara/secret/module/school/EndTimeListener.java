/*
 * Records the hour and minute chosen in the end-time picker in the create activity's endHour and
 * endMinute fields and shows them in endTimeView through setTimeText; hourOfDay is on the 24-hour
 * scale, 0 to 23.
 */
package com.garlara.secret.module.school;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class EndTimeListener implements TimePickerDialog.OnTimeSetListener {

    final ActionCreateActivity activity;

    EndTimeListener(ActionCreateActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        activity.logMessage("onTimeSet  " + hourOfDay + "," + minute);
        activity.endHour = hourOfDay;
        activity.endMinute = minute;
        activity.setTimeText(activity.endTimeView, hourOfDay, minute);
    }
}
