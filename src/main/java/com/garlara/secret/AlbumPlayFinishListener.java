/*
 * Dialog button listener that closes the video play screen when clicked; the button value is
 * ignored.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class AlbumPlayFinishListener implements DialogInterface.OnClickListener {
    final AlbumVideoPlayActivity activity;

    AlbumPlayFinishListener(AlbumVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
