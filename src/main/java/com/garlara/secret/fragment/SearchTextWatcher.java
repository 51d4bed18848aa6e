package com.garlara.secret.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the friend list by the text typed so far, as SearchTextListener does for the search box.
 */
class SearchTextWatcher implements TextWatcher {

    final ChatFriendsFragment fragment;

    SearchTextWatcher(ChatFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.adapter.getFilter().filter(s.toString());
    }
}
