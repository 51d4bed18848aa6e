package com.garlara.secret.chat;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlara.framework.util.ImageUtils;
import com.garlara.view.MovableImageView;

/**
 * Hands out MovableImageView instances placed on the activity's content view.
 */
public class MovableImageFactory {
    private Activity activity;
    protected static MovableImageFactory instance;

    public MovableImageFactory(Activity ct) {
        activity = ct;
    }

    /**
     * The shared instance keeps the first Activity passed in; later calls with other activities
     * still get views built for that first one.
     */
    public synchronized static MovableImageFactory getInstance(Activity ct) {
        if (instance == null) {
            instance = new MovableImageFactory(ct);
        }
        return instance;
    }

    public ImageView addImageView(int resourceId, RelativeLayout.LayoutParams params) {
        ImageView imageview = new MovableImageView(activity);
        imageview.setLayoutParams(params);
        imageview.setImageResource(resourceId);
        View v = ImageUtils.getActivityContentView(activity);
        // The view is attached only when the content root is a RelativeLayout, but it is returned
        // either way.
        if (v instanceof RelativeLayout) {
            RelativeLayout container = (RelativeLayout) v;
            container.addView(imageview);
        }
        return imageview;
    }
}
