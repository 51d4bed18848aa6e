/*
 * Pending action for button 1 of HotBottomButtonListener. It opens SchoolPhotosActivity with the
 * fragment's conversation under "conversation" and the "latest" flag set to true.
 */
package com.garlara.secret.module.school.fragment;

import android.content.Intent;

import com.garlara.secret.module.school.SchoolPhotosActivity;

class OpenPhotosAction implements Runnable {
    final HotBottomButtonListener parent;

    OpenPhotosAction(HotBottomButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Intent intent = new Intent(parent.fragment.getActivity(), SchoolPhotosActivity.class);
        intent.putExtra("conversation", parent.fragment.conversation);
        intent.putExtra("latest", true);
        parent.fragment.startActivity(intent);
    }
}
