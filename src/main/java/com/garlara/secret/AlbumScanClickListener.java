/*
 * Click handler that leaves the scan activity's detail mode when it is active; in any other state
 * a click does nothing.
 */
package com.garlara.secret;

import android.view.View;

class AlbumScanClickListener implements View.OnClickListener {
    final AlbumScanActivity activity;

    AlbumScanClickListener(AlbumScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isDetailMode) {
            activity.exitDetailMode();
        }
    }
}
