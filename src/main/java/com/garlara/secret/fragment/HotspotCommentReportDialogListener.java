/*
 * Sends a report for a comment once an item is picked in the report dialog.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

import com.garlara.secret.entity.HotspotComment;

class HotspotCommentReportDialogListener implements DialogInterface.OnClickListener {

    final HotspotCommentFragment fragment;
    final HotspotComment comment;

    HotspotCommentReportDialogListener(HotspotCommentFragment fragment, HotspotComment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The reason sent is the zero-based item index plus one, e.g. the third item (which 2)
        // sends 3, together with the comment's topic id.
        fragment.commentExecutor.submitReport(comment.getTopicid(), which + 1, new ReportCallback(this));
    }

}
