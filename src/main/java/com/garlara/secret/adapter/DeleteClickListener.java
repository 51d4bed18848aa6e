/*
 * Delete button handler for one grid cell. It stops the adapter's audio player first, so a sound
 * that is playing does not keep going, then asks the hosting DiaryAddActivity to delete the item
 * at the position captured when the cell was bound.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.DiaryAddActivity;

//影像日记——编辑状态——多媒体数据适配器-删除按钮
class DeleteClickListener implements View.OnClickListener {
    final DiaryAddMultimediaAdapter adapter;
    final int position;

    /**
     * The position is fixed when the listener is built; getView builds a new one on every bind, so
     * a recycled cell carries its current position.
     */
    DeleteClickListener(DiaryAddMultimediaAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.mediaPlayer.stop();
        ((DiaryAddActivity) adapter.context).delete(position);
    }
}
