/*
 * Shares a diary: builds a forward URI and opens the forward screen with a title made of the
 * current user's nickname plus a fixed suffix.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;

import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Diary;

class DiaryShareClickListener implements View.OnClickListener {

    final DiaryAdapter adapter;
    final Diary diary;

    DiaryShareClickListener(DiaryAdapter adapter,
                       Diary diary) {
        this.adapter = adapter;
        this.diary = diary;
    }

    @Override
    public void onClick(View v) {
        String title = UserSession.getNickname() + "转发了活动讨论";
        // Keys and values alternate: type, diaryId, the diary's text as title, and the action's
        // aid. The numeric ids are turned into strings by appending "".
        String uriString = ForwardUris.buildForwardUriFromPairs("type", "17",
                "diaryId", diary.getDiaryID() + "", "title",
                diary.getContentText(), "aid",
                adapter.action.getAid() + "");

        Navigator.openForwardWithMsg(adapter.activity, uriString,
                title);
    }
}
