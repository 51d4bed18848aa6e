/*
 * Restarts the music list when a Chat result arrives. The Chat value is ignored, and pageIndex
 * returns to 1 so the next reply replaces the list.
 */
package com.garlara.secret.module.school;

import com.garlara.secret.entity.Chat;
import com.garlara.secret.executor.BaseExcutor;

class MusicRefreshCallback implements BaseExcutor.ResultCallback<Chat> {
    final SchoolMusicActivity activity;

    MusicRefreshCallback(SchoolMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Chat result) {
        activity.pageIndex = 1;
        activity.loadSecrets();
    }
}
