/*
 * Lowers the keyValue count of an ActionMemberActivity by one, never below zero, and sets
 * RESULT_OK with the new value in the "key" extra.
 */
package com.garlara.secret.module.school;

import android.app.Activity;
import android.content.Intent;

class MemberCountDecrementTask implements Runnable {
    final ActionMemberActivity activity;

    MemberCountDecrementTask(ActionMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // At zero nothing happens and any earlier result stays in place.
        if (activity.keyValue > 0) {
            activity.keyValue--;
            Intent data = new Intent();
            data.putExtra("key", activity.keyValue);
            activity.setResult(Activity.RESULT_OK, data);
        }
    }
}
