/*
 * Closes the hosting activity on a back tap, returning RESULT_OK with an action extra of 1.
 */
package com.garlara.secret.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PhotoWallMineBackClickListener implements View.OnClickListener {

    final PhotoWallMineFragment fragment;

    PhotoWallMineBackClickListener(PhotoWallMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity() is null once the fragment is detached, so the tap then does nothing.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("action", 1);
            activity.setResult(Activity.RESULT_OK, intent);
            // The same intent also replaces the activity's own intent before it finishes.
            activity.setIntent(intent);
            activity.finish();
        }
    }

}
