/*
 * Stand-in for the android-crop library's crop screen (com.soundcloud.android.crop, not served by a registry as
 * a jar). Reads the picture from the intent's data, lets the user place the frame, and on Done writes the cut
 * as JPEG to the output uri (no larger than the max size when one is given) and returns it; Cancel returns
 * RESULT_CANCELED, a failure RESULT_ERROR with the exception under "error".
 */
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private CropImageView cropView;
    private Uri output;
    private int maxX;
    private int maxY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        output = intent.getParcelableExtra(Crop.Extra.OUTPUT);
        maxX = intent.getIntExtra(Crop.Extra.MAX_X, 0);
        maxY = intent.getIntExtra(Crop.Extra.MAX_Y, 0);
        Bitmap source;
        try {
            source = loadBitmap(this, intent.getData(), 2048);
        } catch (IOException e) {
            fail(e);
            return;
        }
        cropView = new CropImageView(this);
        cropView.setImage(source, intent.getIntExtra(Crop.Extra.ASPECT_X, 0), intent.getIntExtra(Crop.Extra.ASPECT_Y, 0));
        setContentView(buildScreen(this, cropView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        }));
    }

    private void save() {
        Bitmap cropped = cropView.getCroppedBitmap();
        if (cropped == null || output == null) {
            fail(new IOException("nothing to save"));
            return;
        }
        cropped = limitSize(cropped, maxX, maxY);
        try {
            writeJpeg(this, cropped, output);
        } catch (IOException e) {
            fail(e);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(Crop.Extra.OUTPUT, output));
        finish();
    }

    private void fail(Exception e) {
        setResult(Crop.RESULT_ERROR, new Intent().putExtra(Crop.Extra.ERROR, e));
        finish();
    }

    /** A full-screen crop view over a bar with Cancel and Done. */
    static View buildScreen(Activity activity, CropImageView view, View.OnClickListener cancel,
                            View.OnClickListener done) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xff000000);
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER);
        Button cancelButton = new Button(activity);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(cancel);
        Button doneButton = new Button(activity);
        doneButton.setText(android.R.string.ok);
        doneButton.setOnClickListener(done);
        bar.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(doneButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** Decodes the picture, sampled down so that neither side much exceeds maxSide. */
    static Bitmap loadBitmap(Activity activity, Uri uri, int maxSide) throws IOException {
        if (uri == null) {
            throw new IOException("no picture given");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = activity.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxSide || bounds.outHeight / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = activity.getContentResolver().openInputStream(uri);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("not a picture: " + uri);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }

    /** The bitmap scaled down to fit maxX by maxY (either 0: no limit on that side). */
    static Bitmap limitSize(Bitmap bitmap, int maxX, int maxY) {
        float s = 1f;
        if (maxX > 0 && bitmap.getWidth() > maxX) {
            s = Math.min(s, maxX / (float) bitmap.getWidth());
        }
        if (maxY > 0 && bitmap.getHeight() > maxY) {
            s = Math.min(s, maxY / (float) bitmap.getHeight());
        }
        if (s >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * s)),
                Math.max(1, Math.round(bitmap.getHeight() * s)), true);
    }

    static void writeJpeg(Activity activity, Bitmap bitmap, Uri target) throws IOException {
        OutputStream out = activity.getContentResolver().openOutputStream(target);
        if (out == null) {
            throw new IOException("cannot write " + target);
        }
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("could not encode the picture");
            }
        } finally {
            out.close();
        }
    }
}
