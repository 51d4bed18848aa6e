package com.garlara.secret.module.gossip;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the gossip editor's character count, and its 140-character limit, in step with the text.
 */
class EditTextWatcher implements TextWatcher {

    final GossipEditActivity activity;

    EditTextWatcher(GossipEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateCount(s);
    }
}
