/*
 * Handles a choice in a schoolmate's SweetSheet action menu. The menu is always closed first; then
 * action 1 opens the remark dialog and action 2 adds a relation at the stored position. A null
 * item or any other action only closes the menu.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.entity.Schoolmate;

class MyScPairMenuCallback implements com.mingle.sweetpick.SweetSheet.OnMenuItemClickListener {

    final MyScPairFragment.SchoolmateAdapter adapter;
    final Schoolmate schoolmate;
    final int position;

    MyScPairMenuCallback(MyScPairFragment.SchoolmateAdapter adapterRef, Schoolmate sm, int pos) {
        adapter = adapterRef;
        schoolmate = sm;
        position = pos;
    }

    @Override
    public boolean onItemClick(int where, com.mingle.entity.MenuEntity item) {
        adapter.actionMenu.dismiss();
        // Dispatch on the id of the chosen menu entry
        if (item != null) {
            switch (item.action) {
                case 1:
                    adapter.showRemarkDialog(schoolmate);
                    break;
                case 2:
                    adapter.addRelation(schoolmate, position);
                    break;
                default:
                    break;
            }
        }
        // Returns false for every choice.
        return false;
    }
}
