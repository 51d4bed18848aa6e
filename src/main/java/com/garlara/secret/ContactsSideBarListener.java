/*
 * Jumps the contacts list to the section for the letter touched on the side bar.
 */
package com.garlara.secret;

import com.garlara.view.sortlist.SideBar;

class ContactsSideBarListener implements SideBar.OnTouchingLetterChangedListener {
    final ContactsActivity activity;

    ContactsSideBarListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Only the first char is used, so an empty s would throw; -1 means no section and leaves
        // the list where it is.
        int position = activity.contactsAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            activity.contactsList.setSelection(position);
        }
    }
}
