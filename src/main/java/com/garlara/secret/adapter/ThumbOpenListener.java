/*
 * Opens CRankUserPhotosActivity for the ranked user when a thumbnail is tapped, passing sex,
 * conversation and userId as intent extras; unlike ThumbClickListener it does not check how many
 * thumbnails exist.
 */
package com.garlara.secret.adapter;

import android.content.Intent;
import android.view.View;

import com.garlara.secret.CRankUserPhotosActivity;

class ThumbOpenListener implements View.OnClickListener {
    final ThumbAdapter adapter;

    ThumbOpenListener(ThumbAdapter thumbAdapter) {
        adapter = thumbAdapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, CRankUserPhotosActivity.class);
        intent.putExtra("sex", adapter.sex);
        intent.putExtra("conversation", adapter.conversation);
        intent.putExtra("userId", adapter.ranking.getUserId());
        adapter.activity.startActivity(intent);
    }
}
