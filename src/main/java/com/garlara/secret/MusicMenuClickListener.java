/*
 * Handles the option menu for a music secret. Item 0 forwards the secret's content text as a music
 * message. Item 1 reports the secret, passing the conversation id as a string. A null or empty
 * content text blocks forwarding and shows a fixed toast instead.
 */
package com.garlara.secret;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.garlara.secret.api.Navigator;

class MusicMenuClickListener implements DialogInterface.OnClickListener {
    final PhotoWallShowActivity activity;

    MusicMenuClickListener(PhotoWallShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:

                if (TextUtils.isEmpty(this.activity.currentSecret.getContentText())) {
                    this.activity.showToastMessage("\u8f6c\u53d1\u5931\u8d25, \u6b4c\u66f2\u5185\u5bb9\u4e3a\u7a7a");
                } else {
                    Navigator.openForwardWithMsg(activity.activity, "music", this.activity.currentSecret.getContentText());
                }
                break;
            case 1:
                this.activity.secretVoteExecutor.report(this.activity.currentSecret, this.activity.cid+"");
                break;
        }
    }
}
