/*
 * Handles taps on the picture-count cell and opens CRankUserPhotosActivity with the same sex,
 * conversation and userId extras as ThumbOpenListener. It does nothing when thumbs holds only the
 * placeholder, which means the ranking came with no thumbnails.
 */
package com.garlara.secret.adapter;

import android.content.Intent;
import android.view.View;

import com.garlara.secret.CRankUserPhotosActivity;

class ThumbClickListener implements View.OnClickListener {
    final ThumbAdapter adapter;

    ThumbClickListener(ThumbAdapter thumbAdapter) {
        adapter = thumbAdapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.thumbs.size() != 1) {
            Intent intent = new Intent(adapter.activity, CRankUserPhotosActivity.class);
            intent.putExtra("sex", adapter.sex);
            intent.putExtra("conversation", adapter.conversation);
            intent.putExtra("userId", adapter.ranking.getUserId());
            adapter.activity.startActivity(intent);
        }
    }
}
