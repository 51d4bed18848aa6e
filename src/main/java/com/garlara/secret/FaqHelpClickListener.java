/*
 * Dialog button that opens WebActivity on a help page bundled with the app, passing its url and a
 * fixed title as extras.
 */
package com.garlara.secret;

import android.content.DialogInterface;
import android.content.Intent;

class FaqHelpClickListener implements DialogInterface.OnClickListener {
    final ContactsActivity activity;

    FaqHelpClickListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent web = new Intent();
        web.putExtra("url", "file:///android_asset/html/faq_contacts.html");
        web.putExtra("title", "修复通讯录权限问题");
        web.setClass(activity.context, WebActivity.class);
        activity.startActivity(web);
    }
}
