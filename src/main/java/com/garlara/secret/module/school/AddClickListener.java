package com.garlara.secret.module.school;

import android.content.Intent;
import android.view.View;

import com.garlara.secret.DiaryAddActivity;

/**
 * Maps composer button ids to a content type and opens the diary editor for this action.
 */
class AddClickListener implements View.OnClickListener {

    final ActionDetailActivity activity2;

    AddClickListener(ActionDetailActivity activity2) {
        this.activity2 = activity2;
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // button ids start at 100; types 2 and 3 are swapped
        int contentType = viewId - 100;
        if (contentType == 2) {
            contentType = 3;
        } else if (contentType == 3) {
            contentType = 2;
        }
        Intent i = new Intent();
        i.setClass(activity2.activity, DiaryAddActivity.class);
        i.putExtra("type", 2);
        i.putExtra("entityId", activity2.actionId);
        i.putExtra("contentType", contentType);
        activity2.startActivityForResult(i, 1000);
    }
}
