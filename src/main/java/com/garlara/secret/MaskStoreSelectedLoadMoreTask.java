/*
 * Runnable that asks the mask store to load more selected masks each time it runs.
 */
package com.garlara.secret;

class MaskStoreSelectedLoadMoreTask implements Runnable {
    final MaskStoreActivity activity;

    MaskStoreSelectedLoadMoreTask(MaskStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadMoreSelectedMasks();
    }
}
