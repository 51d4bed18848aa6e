/*
 * Stand-in for the android-crop library's Crop builder (com.soundcloud.android.crop, not served by a registry as
 * a jar): Crop.of(source, output).withAspect(x, y).withMaxSize(w, h).start(activity) opens CropImageActivity
 * for result REQUEST_CROP; getOutput(result) gives the uri the cut was written to.
 */
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Crop {

    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;

    static final class Extra {
        static final String ASPECT_X = "aspect_x";
        static final String ASPECT_Y = "aspect_y";
        static final String MAX_X = "max_x";
        static final String MAX_Y = "max_y";
        static final String OUTPUT = "output";
        static final String ERROR = "error";
    }

    private final Intent cropIntent = new Intent();

    private Crop(Uri source, Uri destination) {
        cropIntent.setData(source);
        cropIntent.putExtra(Extra.OUTPUT, destination);
    }

    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    public Crop withAspect(int x, int y) {
        cropIntent.putExtra(Extra.ASPECT_X, x);
        cropIntent.putExtra(Extra.ASPECT_Y, y);
        return this;
    }

    public Crop withMaxSize(int width, int height) {
        cropIntent.putExtra(Extra.MAX_X, width);
        cropIntent.putExtra(Extra.MAX_Y, height);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(cropIntent).setClass(activity, CropImageActivity.class), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(Extra.OUTPUT);
    }
}
