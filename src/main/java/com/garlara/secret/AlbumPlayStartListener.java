/*
 * Dialog button listener that dismisses the dialog and then opens FacesMoneyGoActivity through the
 * activity's class-taking startActivity helper.
 */
package com.garlara.secret;

import android.content.DialogInterface;

class AlbumPlayStartListener implements DialogInterface.OnClickListener {
    final AlbumVideoPlayActivity activity;

    AlbumPlayStartListener(AlbumVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(FacesMoneyGoActivity.class);
    }
}
