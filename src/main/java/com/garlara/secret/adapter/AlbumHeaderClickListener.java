/*
 * Handles taps on the album header: it writes false under "KEY_ALBUM_NEW_DYNAMIC" in preferences,
 * then opens AlbumNoticeActivity with the adapter's context, in that order.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.AlbumNoticeActivity;
import com.garlara.secret.api.Navigator;

class AlbumHeaderClickListener implements View.OnClickListener {
    final AlbumHeaderAdapter adapter;

    AlbumHeaderClickListener(AlbumHeaderAdapter albumHeaderAdapter) {
        adapter = albumHeaderAdapter;
    }

    @Override
    public void onClick(View view) {

        // 去消息中心页面
        PreferenceHelper.putBoolean3(adapter.context, "KEY_ALBUM_NEW_DYNAMIC", Boolean.valueOf(false));
        Navigator.openActivity(adapter.context, AlbumNoticeActivity.class);
    }
}
