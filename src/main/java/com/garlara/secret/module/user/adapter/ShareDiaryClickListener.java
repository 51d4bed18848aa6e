/*
 * Opens the forward screen for a diary, with a forward URI built from its id and a message naming
 * the current user and the diary's author.
 */
package com.garlara.secret.module.user.adapter;

import android.view.View;

import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Diary;

class ShareDiaryClickListener implements View.OnClickListener{
    final DiaryAdapter adapter;
    final Diary diary;
    
    ShareDiaryClickListener(DiaryAdapter adapter, Diary diary){
        this.adapter = adapter;
        this.diary = diary;
    }
    
    @Override
    public void onClick(View view) {
        // E.g. current user "A" and author "B" give "A推荐B的轻日记".
        String message = UserSession.getNickname() + "推荐" + diary.getNickname() + "的轻日记";
        // The id is turned into a string by concatenating it with ""; the 2 and null go unchanged
        // to buildForwardUri.
        String url = ForwardUris.buildForwardUri(2, diary.getDiaryID()+"", null);
        Navigator.openForwardWithMsg(adapter.context, url, message);
    }
}
