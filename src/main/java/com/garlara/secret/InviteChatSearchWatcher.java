/*
 * Filters the invite screen's friend lists as the search text changes, passing the full text to
 * each fragment that exists.
 */
package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

class InviteChatSearchWatcher implements TextWatcher {
    final InviteChatFriendActivity activity;

    InviteChatSearchWatcher(InviteChatFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // currentIndex is static on the activity. For tab 0 or 1, both the twofaces and the
        // contact fragments are filtered, not just the visible one; any other index filters
        // nothing.
        switch (InviteChatFriendActivity.currentIndex) {
            case 0:
            case 1:
                if (activity.twofacesFragment != null) {
                    activity.twofacesFragment.filter(s
                            .toString());
                }
                if (activity.contactFragment != null) {
                    activity.contactFragment.filter(s
                            .toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
