/*
 * Applies the result of a support request to the current photo of AlbumVideoPlayActivity. An OK
 * code marks the photo supported, raises the shown count and swaps in the pressed icon. Any other
 * code shows the server's message as a toast.
 */
package com.garlara.secret;

import android.app.Activity;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

class SupportResultCallBack implements BaseExcutor.ResultCallback<String> {
    final AlbumVideoPlayActivity activity;

    SupportResultCallBack(AlbumVideoPlayActivity albumVideoPlayActivity) {
        activity = albumVideoPlayActivity;
    }

    @Override
    public void onResult(String response) {
        ApiResponse apiResponse = new ApiResponse(response);
        if (apiResponse.isCodeOk()) {
            activity.currentPhoto.setIsSupport(1);
            // The count is raised locally without refetching; for example, 4 becomes 5 and is then
            // written to supportText.
            activity.currentPhoto.setSupportNum(1 + activity.currentPhoto.getSupportNum());
            activity.supportText.setText(activity.currentPhoto.getSupportNum() + "");
            activity.supportIcon.setImageResource(R.drawable.ic_album_zan_press);
            // RESULT_OK lets the caller know the photo changed.
            activity.setResult(Activity.RESULT_OK);
        } else {
            activity.showToast(apiResponse.getCodeMsg());
        }
    }
}
