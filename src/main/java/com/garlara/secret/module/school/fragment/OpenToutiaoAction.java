/*
 * Pending action for button 0 of HotBottomButtonListener; it opens SchoolToutiaoActivity for the
 * fragment's conversation.
 */
package com.garlara.secret.module.school.fragment;

import android.content.Intent;

import com.garlara.secret.module.school.SchoolToutiaoActivity;

class OpenToutiaoAction implements Runnable {
    final HotBottomButtonListener parent;

    OpenToutiaoAction(HotBottomButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Intent intent = new Intent(parent.fragment.getActivity(), SchoolToutiaoActivity.class);
        intent.putExtra("conversation", parent.fragment.conversation);
        // Started for a result with request code 1000, so the fragment's onActivityResult receives
        // the outcome under that code.
        parent.fragment.startActivityForResult(intent, 1000);

    }
}
