/*
 * Confirms the choice in JoinedConversationsActivity. It returns the activity's selected
 * conversation under the "conversation" extra with RESULT_OK and finishes the activity, so the
 * caller receives it as an activity result.
 */
package com.garlara.secret.seek;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class JoinConfirmListener implements View.OnClickListener {
    final JoinedConversationsActivity activity;

    JoinConfirmListener(JoinedConversationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final Intent it = new Intent();
        it.putExtra("conversation", activity.selected);
        activity.setResult(Activity.RESULT_OK, it);
        activity.finish();
    }
}
