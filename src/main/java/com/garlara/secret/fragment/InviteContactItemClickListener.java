/*
 * Toggles a contact's selection when its row is tapped in the invite list, then passes the current
 * selection on.
 */
package com.garlara.secret.fragment;

import android.view.View;
import android.widget.AdapterView;

class InviteContactItemClickListener implements AdapterView.OnItemClickListener {

    final InviteContactFriendFragment fragment;

    InviteContactItemClickListener(InviteContactFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps before the adapter exists are ignored; the fragment's selection is updated before
        // the adapter's toggle, and sending comes last.
        if (fragment.contactAdapter != null) {
            fragment.selectContact(position);
            fragment.contactAdapter.togglePosition(position);
            fragment.sendSelectedContacts();
        }
    }

}
