/*
 * Runnable that selects row 0 of the list owned by the fragment behind the given
 * AlbumDashangListCallback.
 */
package com.garlara.secret.fragment;

class ScrollToTopRunnable implements Runnable {
        ScrollToTopRunnable(AlbumDashangListCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.fragment.listView.setSelection(0);
        }
    
final AlbumDashangListCallback callback;
}
