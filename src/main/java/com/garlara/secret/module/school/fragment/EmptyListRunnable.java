/*
 * Shows ActionCommentFragment's empty state when run, but only if the diary list is still empty at
 * that moment.
 */
package com.garlara.secret.module.school.fragment;

class EmptyListRunnable implements Runnable {
    final ActionCommentFragment fragment;

    EmptyListRunnable(ActionCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.diaries.isEmpty()) {
            fragment.showEmptyState();
        }
    }
}
