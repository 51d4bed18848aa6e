package com.garlara.secret;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tapping a contact row toggles its selection, then refreshes the selected count and the check-all
 * icon so both match the new state.
 */
class ContactsItemClickListener implements AdapterView.OnItemClickListener {
    final ContactsActivity activity;

    ContactsItemClickListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that arrive before the adapter exists are ignored.
        if (activity.contactsAdapter != null) {
            activity.contactsAdapter.toggleSelection(position);
            activity.updateSelectedCount();
            activity.updateCheckAllIcon();
        }
    }
}
