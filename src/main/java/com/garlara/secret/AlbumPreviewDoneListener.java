/*
 * Click handler that ends the album preview screen with RESULT_OK, handing back the same intent
 * the screen was started with, so the caller gets its own extras back.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class AlbumPreviewDoneListener implements View.OnClickListener {
    final AlbumPreViewActivity albumPreviewActivity;

    AlbumPreviewDoneListener(AlbumPreViewActivity albumPreViewActivity) {
        this.albumPreviewActivity = albumPreViewActivity;
    }

    @Override
    public void onClick(View v) {
        Intent data = this.albumPreviewActivity.getIntent();
        this.albumPreviewActivity.setResult(Activity.RESULT_OK, data);
        this.albumPreviewActivity.finish();
    }
}
