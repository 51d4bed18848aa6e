/*
 * Opens the in-app web page showing a FAQ page bundled in the app's assets when the dialog is
 * answered.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.garlara.secret.WebActivity;

class InviteContactFaqDialogListener implements DialogInterface.OnClickListener {

    final InviteContactFriendFragment fragment;

    InviteContactFaqDialogListener(InviteContactFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which value is not checked, so every dialog button opens the page; the asset path
        // and title reach WebActivity as the url and title extras.
        Intent intent = new Intent();
        intent.putExtra("url", "file:///android_asset/html/faq_contacts.html");
        intent.putExtra("title", "修复通讯录权限问题");
        intent.setClass(fragment.context, WebActivity.class);
        fragment.startActivity(intent);
    }

}
