/*
 * Opens the profile of the diary's owner, using getDiaryOwnerId and the adapter's activity as
 * context.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Diary;

class OwnerProfileClickListener implements View.OnClickListener
{

    final DiaryAdapter adapter;
    final Diary        diary;

    OwnerProfileClickListener(DiaryAdapter adapter, Diary diary)
    {
        this.adapter = adapter;
        this.diary = diary;
    }

    @Override
    public void onClick(View v)
    {
        Navigator.openUserProfile(adapter.activity,
                                  diary.getDiaryOwnerId());
    }


}
