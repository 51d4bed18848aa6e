/*
 * Opens the photo wall screen for a tapped grid cell. The intent carries the whole loaded photo
 * list, the tapped index, the cid and the conversation.
 */
package com.garlara.secret.module.school.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.PhotoWallShowActivity;

import java.io.Serializable;

class LatestPhotosGridClickListener implements AdapterView.OnItemClickListener {
    final LatestPhotosFragment.PhotoGridFragment fragment;

    LatestPhotosGridClickListener(LatestPhotosFragment.PhotoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions index photos directly, with no offset. Taps beyond the loaded list are
        // ignored.
        if (fragment.photos.size() > position) {
            Intent intent = new Intent();
            intent.putExtra("currentPosition", position);
            intent.putExtra("secrets", (Serializable) fragment.photos);
            intent.putExtra("cid", fragment.conversation.getCid());
            intent.putExtra("conversation", fragment.conversation);
            intent.putExtra("isMine", 1);
            intent.setClass(fragment.getContext(), PhotoWallShowActivity.class);
            fragment.startActivity(intent);
        }
    }
}
