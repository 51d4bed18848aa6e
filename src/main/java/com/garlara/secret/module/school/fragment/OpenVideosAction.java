/*
 * Pending action for button 2 of HotBottomButtonListener. It opens SchoolVideosActivity with the
 * fragment's conversation passed under the "conversation" extra.
 */
package com.garlara.secret.module.school.fragment;

import android.content.Intent;

import com.garlara.secret.module.school.SchoolVideosActivity;

class OpenVideosAction implements Runnable {
    final HotBottomButtonListener parent;

    OpenVideosAction(HotBottomButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Intent intent = new Intent(parent.fragment.getActivity(), SchoolVideosActivity.class);
        intent.putExtra("conversation", parent.fragment.conversation);
        parent.fragment.startActivity(intent);
    }
}
