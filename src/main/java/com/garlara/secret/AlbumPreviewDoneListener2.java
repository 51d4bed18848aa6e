package com.garlara.secret;

import android.view.View;

/**
 * Returns the original intent with result code 1 and closes the preview.
 */
class AlbumPreviewDoneListener2 implements View.OnClickListener {
    final AlbumPreViewActivity activity;

    AlbumPreviewDoneListener2(AlbumPreViewActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.setResult(1, activity.getIntent());
        activity.finish();
    }
}
