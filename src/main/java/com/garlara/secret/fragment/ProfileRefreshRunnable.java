/*
 * Runnable that refreshes the fragment's faceLayout, meant for posting to a view or handler.
 */
package com.garlara.secret.fragment;

class ProfileRefreshRunnable implements Runnable {
        ProfileRefreshRunnable(ChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.faceLayout.refresh();
        }
    
final ChatFragment fragment;
}
