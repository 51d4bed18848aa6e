/*
 * Creates MovableImageView instances for an activity and places them straight onto its content
 * view. One shared instance is kept and replaced whenever getInstance sees a different Activity
 * object, compared by identity, so views are always built with the latest activity.
 */
package com.garlara.secret.chat;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlara.framework.util.ImageUtils;
import com.garlara.view.MovableImageView;

public class MovableImageFactory {
    private Activity activity;
    /**
     * Holds a strong reference to its activity until another activity replaces it.
     */
    protected static MovableImageFactory instance;

    public MovableImageFactory(Activity ct) {
        activity = ct;
    }

    /**
     * The shared instance is rebuilt whenever a different Activity is passed in, so views are
     * built for the latest one.
     */
    public synchronized static MovableImageFactory getInstance(Activity ct) {
        if (instance == null || instance.activity != ct) {
            instance = new MovableImageFactory(ct);
        }
        return instance;
    }

    /**
     * The view is attached only when the content view is a RelativeLayout; otherwise it is still
     * returned but has no parent, and the caller must add it. params must be RelativeLayout params
     * for the attached case.
     */
    public ImageView addImageView(int resourceId, RelativeLayout.LayoutParams params) {
        ImageView imageview = new MovableImageView(activity);
        imageview.setLayoutParams(params);
        imageview.setImageResource(resourceId);
        View v = ImageUtils.getActivityContentView(activity);
        if (v instanceof RelativeLayout) {
            RelativeLayout container = (RelativeLayout) v;
            container.addView(imageview);
        }
        return imageview;
    }
}
