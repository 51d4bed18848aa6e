/*
 * Receives last-item-visible events from the pull-to-refresh relationship list and takes no action
 * on them.
 */
package com.garlara.secret;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RelationshipLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final MyrelationshipActivity relationshipActivity;

    RelationshipLastItemListener(MyrelationshipActivity activity) {
        this.relationshipActivity = activity;
    }

    @Override
    public void onLastItemVisible() {

    }
}
