/*
 * Confirm button of the remark dialog: the typed text is read, and only if validateNickname
 * accepts it does the dialog close and setRemark send it. A rejected entry leaves the dialog open
 * with the text still in place.
 */
package com.garlara.secret.fragment;

import android.view.View;
import android.widget.EditText;

import com.garlara.secret.entity.Schoolmate;
import com.garlara.view.CuystomAlertDialog;

class MyScPairNicknameConfirmListener implements View.OnClickListener {

    final MyScPairFragment.SchoolmateAdapter adapter;
    final EditText input;
    final CuystomAlertDialog dialog;
    final Schoolmate schoolmate;

    MyScPairNicknameConfirmListener(MyScPairFragment.SchoolmateAdapter adapterRef, EditText editText, CuystomAlertDialog alertDialog, Schoolmate sm) {
        adapter = adapterRef;
        input = editText;
        dialog = alertDialog;
        schoolmate = sm;
    }

    @Override
    public void onClick(View v) {
        String nickname = input.getText().toString();
        if (adapter.validateNickname(nickname)) {
            dialog.dismiss();
            adapter.setRemark(schoolmate, nickname);
        }
    }
}
