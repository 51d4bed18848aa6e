/*
 * Logs each success flag and rectangle passed in, and hides the activity's progress bar only when
 * the flag is true, so a failure leaves it visible.
 */
package com.garlara.secret;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import cn.kejin.ximageview.XImageView;

class LargeImageSetListener extends XImageView.b_2 {
    final LargeImgActivity activity;

    LargeImageSetListener(LargeImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(XImageView imageView, boolean isSuccess, Rect rect) {
        Log.e("LargeImgActivity", "onSetImageFinished: " + isSuccess + " Rect: " + rect);

        if (isSuccess) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
