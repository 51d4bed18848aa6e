package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the contacts list on each text change by passing the full current text to
 * filterContacts; the before and after hooks are unused.
 */
class ContactsSearchWatcher implements TextWatcher {
    final ContactsActivity activity;

    ContactsSearchWatcher(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // The whole text is passed, not just the changed range, so clearing the field passes an
        // empty string.
        String filterStr = s.toString();
        activity.filterContacts(filterStr);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
