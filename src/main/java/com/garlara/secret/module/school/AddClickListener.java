/*
 * Turns a click on one of the add buttons into a DiaryAddActivity launch for this action, with
 * type 2, the action id as entityId and a content type derived from the clicked view's id; the
 * result comes back under REQUEST_ADD_COMMENT.
 */
package com.garlara.secret.module.school;

import android.content.Intent;
import android.view.View;

import com.garlara.secret.DiaryAddActivity;

class AddClickListener implements View.OnClickListener {

    final ActionDetailActivity owner;

    AddClickListener(ActionDetailActivity owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // button ids start at 100; types 2 and 3 are swapped
        int contentType = viewId - 100;
        // For example, id 102 gives offset 2 and is sent as 3, and id 103 gives 3 and is sent as
        // 2; every other offset passes through unchanged.
        if (contentType == 2) {
            contentType = 3;
        } else if (contentType == 3) {
            contentType = 2;
        }
        Intent i = new Intent();
        i.setClass(owner.activity, DiaryAddActivity.class);
        i.putExtra("type", 2);
        i.putExtra("entityId", owner.actionId);
        i.putExtra("contentType", contentType);
        owner.startActivityForResult(i, ActionDetailActivity.REQUEST_ADD_COMMENT);
    }
}
