/*
 * Opens DiaryAddActivity for a result so an entry can be added to the current conversation. The
 * content type comes from the clicked view's id, and the extras are a type of 1, the conversation
 * and that content type. The result returns under REQUEST_DIARY.
 */
package com.garlara.secret.module.school;

import android.content.Intent;
import android.view.View;

import com.garlara.secret.DiaryAddActivity;

class ToutiaoAddDiaryClickListener implements View.OnClickListener {
    final SchoolToutiaoActivity activity;

    ToutiaoAddDiaryClickListener(SchoolToutiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logMessage("id " + v.getId());
        // View ids are taken as 100 plus a content type: id 102 yields 2, which the step below
        // turns into 3.
        int contentType = v.getId() - 100;
        // content types 2 and 3 swap places
        if (contentType == 2) {
            contentType = 3;
        } else if (contentType == 3) {
            contentType = 2;
        }
        Intent intent = new Intent(activity.activity,
                DiaryAddActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("conversation", activity.conversation);
        intent.putExtra("contentType",
                contentType);
        activity.startActivityForResult(intent, SchoolToutiaoActivity.REQUEST_DIARY);
    }
}
