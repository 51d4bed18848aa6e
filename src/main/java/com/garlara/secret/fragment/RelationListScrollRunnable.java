package com.garlara.secret.fragment;

/**
 * Scrolls the relation list back to its first row, reaching the list view through the callback's
 * fragment field.
 */
class RelationListScrollRunnable implements Runnable {

    private final RelationListCallback callback;

    RelationListScrollRunnable(final RelationListCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.listView.setSelection(0);
    }
}
