/*
 * Handles a click on an album notice by opening the diary detail screen through Navigator, using
 * the adapter's context and the notice's image id; the two fields set in the constructor are its
 * only state.
 */
package com.garlara.secret;

import android.view.View;

import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.AlbumNotice;
import com.garlara.secret.entity.Diary;

class AlbumNoticeDiaryClickListener implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        // A null Diary is passed, so only the image id identifies what to open.
        Navigator.openDiaryDetail(holder.context, (Diary) null, notice.getImageId());
    }

    final CloseCircleNoticeActivity.NoticeAdapter holder;
    final AlbumNotice notice;

    AlbumNoticeDiaryClickListener( CloseCircleNoticeActivity.NoticeAdapter adapter, AlbumNotice notice)
    {
        holder = adapter;
        this.notice = notice;
    }
}
