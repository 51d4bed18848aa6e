/*
 * Keeps the activity's cancel button in step with the text it watches: visible while any text is
 * present, gone when the text is empty. Only onTextChanged acts; the other two callbacks are
 * empty.
 */
package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final ChangeConversationTopicActivity activity;

    SearchTextWatcher(ChangeConversationTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            activity.cancelButton.setVisibility(View.VISIBLE);
        } else {
            activity.cancelButton.setVisibility(View.GONE);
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
