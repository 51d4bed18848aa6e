/*
 * Feeds photo picker results into DiaryAddActivity's attachment list. Each selected path becomes a
 * type 0 Multimedia holding the decoded bitmap and the path. A single loaded bitmap becomes one
 * with no path, and a null bitmap is dropped. Single path selections are ignored.
 */
package com.garlara.secret;

import android.graphics.Bitmap;

import com.garlara.framework.util.BitmapUtils;
import com.garlara.secret.entity.Multimedia;
import com.garlara.secret.executor.PhotoPicker;

import java.util.List;

class DiaryImageSelectCallback implements PhotoPicker.PickResultListener
{

    @Override
    public void onImagePathSelected(String s)
    {
    }

    @Override
    public void onImagesSelected(List<String> list)
    {
        for (String s : list)
        {
            Bitmap bitmap = BitmapUtils.loadBitmap(s);
            Multimedia multimedia = new Multimedia();
            multimedia.setType(0);
            multimedia.setBitmap(bitmap);
            multimedia.setImgURL(s);
            activity.multimedias.add(multimedia);
        }
        // Notified once after the whole batch rather than per item.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onImageLoaded(Bitmap bitmap)
    {
        if (bitmap != null)
        {
            Multimedia multimedia = new Multimedia();
            multimedia.setBitmap(bitmap);
            multimedia.setType(0);
            activity.multimedias.add(multimedia);
            activity.adapter.notifyDataSetChanged();
        }
    }

    final DiaryAddActivity activity;

    DiaryImageSelectCallback( DiaryAddActivity diaryaddactivity)
    {
        activity = diaryaddactivity;
    }
}
