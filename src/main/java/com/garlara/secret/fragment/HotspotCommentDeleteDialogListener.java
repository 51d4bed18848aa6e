package com.garlara.secret.fragment;

import android.content.DialogInterface;

import com.garlara.secret.entity.HotspotComment;

/**
 * Handles the delete confirmation dialog for one comment.
 */
class HotspotCommentDeleteDialogListener implements DialogInterface.OnClickListener {

    final HotspotCommentFragment fragment;
    final HotspotComment comment;

    HotspotCommentDeleteDialogListener(HotspotCommentFragment fragment, HotspotComment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Button 1 only closes the dialog. Any other button closes it and asks what to report the comment for.
        if (which == 1) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
            fragment.showTipoffDialog(comment);
        }
    }

}
