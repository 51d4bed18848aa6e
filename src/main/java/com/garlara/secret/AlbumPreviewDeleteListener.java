/*
 * Click handler that closes the album preview, returning result code 1 and the activity's own
 * launching intent to the caller.
 */
package com.garlara.secret;

import android.view.View;

class AlbumPreviewDeleteListener implements View.OnClickListener {
    final AlbumPreViewActivity activity;

    AlbumPreviewDeleteListener(AlbumPreViewActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.setResult(1, activity.getIntent());
        activity.finish();
    }
}
