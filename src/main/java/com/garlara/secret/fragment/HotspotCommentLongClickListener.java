/*
 * Opens the report dialog when a hotspot comment is long-pressed, except for comments whose type
 * is 1 or 2.
 */
package com.garlara.secret.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.HotspotComment;

class HotspotCommentLongClickListener implements AdapterView.OnItemLongClickListener {

    final HotspotCommentFragment fragment;

    HotspotCommentLongClickListener(HotspotCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The size check keeps get() from throwing when the pressed row lies past the end of
        // comments.
        if (fragment.comments.size() > position) {
            HotspotComment comment = fragment.comments.get(position);
            if (comment.getType() != 1 && comment.getType() != 2) {
                fragment.showReportDialog(comment);
            }
        }
        // Returning false leaves the long press unconsumed, so the row's click handling may still
        // run.
        return false;
    }

}
