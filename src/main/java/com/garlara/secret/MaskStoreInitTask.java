/*
 * Runnable that asks the mask store to load more rare masks each time it runs.
 */
package com.garlara.secret;

class MaskStoreInitTask implements Runnable {
    final MaskStoreActivity activity;

    MaskStoreInitTask(MaskStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadMoreRareMasks();
    }
}
