/*
 * Handles the server reply to withdrawing a like on the photo shown in AlbumScanActivity. On a
 * success code it clears the photo's support flag, lowers its count by one, and refreshes the
 * count text and icon. It then sets RESULT_OK; any other code shows the server's message.
 */
package com.garlara.secret;

import android.app.Activity;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class AlbumSupportCallback implements BaseExcutor.ResultCallback<String>
{

    @Override
    public void onResult(String s)
    {
        ApiResponse response = new ApiResponse(s);
        if (response.isCodeOk())
        {
            activity.currentPhoto.setIsSupport(0);
            // The count is changed locally, not re-read from the server: 5 becomes 4, and the text
            // shows "4".
            activity.currentPhoto.setSupportNum(activity.currentPhoto.getSupportNum() - 1);
            activity.supportText.setText("" + activity.currentPhoto.getSupportNum());
            activity.supportIcon.setImageResource(R.drawable.ic_album_zan_normal);
            activity.setResult(Activity.RESULT_OK);
            return;
        } else
        {
            activity.showToast(response.getCodeMsg());
            return;
        }
    }

    final AlbumScanActivity activity;

    AlbumSupportCallback( AlbumScanActivity albumscanactivity)
    {
        activity = albumscanactivity;
    }
}
