/*
 * Scrolls the contact list to the first contact under the letter touched on the side bar.
 */
package com.garlara.secret.fragment;

import com.garlara.view.sortlist.SideBar;

class InviteContactSideBarListener implements SideBar.OnTouchingLetterChangedListener {

    final InviteContactFriendFragment fragment;

    InviteContactSideBarListener(InviteContactFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // 该字母首次出现的位置
        int position = fragment.contactAdapter.getPositionForSection(s.charAt(0));
        // -1 means no section matches that letter, and the list then stays where it is; an empty s
        // would throw at charAt(0) above.
        if (position != -1) {
            fragment.contactListView.setSelection(position);
        }
    }

}
