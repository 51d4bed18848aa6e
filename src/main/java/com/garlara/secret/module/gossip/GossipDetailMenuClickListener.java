/*
 * Handles picks from the detail screen's "more" popup. It closes the popup first, then maps the
 * tapped row to an action code through shareOptionValues and calls the matching activity method:
 * share, share as link, report or delete.
 */
package com.garlara.secret.module.gossip;

import android.view.View;
import android.widget.AdapterView;

class GossipDetailMenuClickListener implements AdapterView.OnItemClickListener {

    final GossipDetailActivity activity;

    GossipDetailMenuClickListener(GossipDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        // The popup is dismissed before the action runs, so it does not stay on top of the screen
        // that follows.
        if (activity.morePopup != null && activity.morePopup.isShowing()) {
            activity.morePopup.dismiss();
        }
        // Rows are mapped to codes through shareOptionValues, so the menu can list a subset of
        // actions in any order. Unknown codes do nothing.
        switch (activity.shareOptionValues[position]) {
            case 0:
                activity.shareGossip();
                break;
            case 1:
                activity.shareAsLink();
                break;
            case 2:
                activity.reportShare();
                break;
            case 3:
                // Deleting always targets the gossip currently shown, with 0 as the first
                // argument.
                activity.deleteGossip(0, activity.gossip.getId());
                break;
            default:
                break;

        }
    }

}
