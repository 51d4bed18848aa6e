/*
 * Callback through which a list adapter reports a tap on a sub-view of a row, giving the row
 * position and the kind of view tapped.
 */
package com.garlara.secret.module.gossip;

public interface GossipItemViewListener {

    void onItemViewClick(int position, int viewType);
}
