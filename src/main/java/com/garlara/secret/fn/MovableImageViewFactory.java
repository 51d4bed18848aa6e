/*
 * Creates draggable image views and attaches them to the Activity's root view when that root is a
 * RelativeLayout. The shared instance from getFactory is rebound to each caller's Activity, so
 * views go to the most recent one.
 */
package com.garlara.secret.fn;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlara.framework.util.Tookit;
import com.garlara.view.MovableImageView;

public class MovableImageViewFactory {
    private Activity context;

    public MovableImageViewFactory(Activity context) {
        this.context = context;
    }

    /**
     * Shared instance keeps the Activity of the latest call; views are added to that one.
     */
    protected static MovableImageViewFactory factory;

    /**
     * Synchronized so concurrent first calls create only one instance; later calls just swap in
     * the new Activity.
     */
    public static synchronized MovableImageViewFactory getFactory(Activity context) {
        if (factory == null) {
            factory = new MovableImageViewFactory(context);
        } else {
            factory.context = context;
        }
        return factory;
    }

    public ImageView addImageToRelativeLayout(int resId, RelativeLayout.LayoutParams params) {
        ImageView imageView = new MovableImageView(context);
        imageView.setLayoutParams(params);
        imageView.setImageResource(resId);
        View rootView = Tookit.getRootView(context);
        // Other root types get no view added, but the caller still receives the new ImageView and
        // must attach it.
        if (rootView instanceof RelativeLayout) {
            ((RelativeLayout) rootView).addView(imageView);
        }
        return imageView;
    }

}
