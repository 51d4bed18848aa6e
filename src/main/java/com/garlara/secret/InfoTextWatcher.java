/*
 * Only afterTextChanged acts, because the two earlier TextWatcher hooks are empty, so
 * updateSubmitButton runs once per edit after the field holds the new text.
 */
package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the submit button after every text change.
 */
class InfoTextWatcher implements TextWatcher {
    final RegisterInfoFirstActivity activity;
    InfoTextWatcher(RegisterInfoFirstActivity activity){this.activity=activity;}
    @Override public void onTextChanged(CharSequence s,int i,int b,int c){}
    @Override public void beforeTextChanged(CharSequence s,int i,int c,int a){}
    @Override public void afterTextChanged(Editable s){ activity.updateSubmitButton(); }
}
