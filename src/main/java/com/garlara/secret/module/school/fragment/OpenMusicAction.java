/*
 * Pending action for button 3 of HotBottomButtonListener. It opens SchoolMusicActivity with the
 * fragment's conversation passed under the "conversation" extra.
 */
package com.garlara.secret.module.school.fragment;

import android.content.Intent;

import com.garlara.secret.module.school.SchoolMusicActivity;

class OpenMusicAction implements Runnable {
    final HotBottomButtonListener parent;

    OpenMusicAction(HotBottomButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Intent intent = new Intent(parent.fragment.getActivity(), SchoolMusicActivity.class);
        intent.putExtra("conversation", parent.fragment.conversation);
        parent.fragment.startActivity(intent);
    }
}
