/*
 * Removes the animated view of the given XiuQiuAnimationListener from mainLayout and clears the
 * fragment's isMuted flag.
 */
package com.garlara.secret.fragment;

class RemoveViewRunnable implements Runnable {
    final XiuQiuAnimationListener item;

    RemoveViewRunnable(XiuQiuAnimationListener item) {
        this.item = item;
    }

    @Override
    public void run() {
        item.fragment.mainLayout.removeView(item.view);
        item.fragment.isMuted = false;
    }
}
