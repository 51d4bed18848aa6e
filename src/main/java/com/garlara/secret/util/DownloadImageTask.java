/*
 * Fetches an image over HTTP in the background and shows it in the given ImageView. doInBackground
 * takes the URL and calls downloadBitmap, which returns a decoded Bitmap or null on any failure.
 * onPostExecute then puts that result on the view.
 */
package com.garlara.secret.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.garlara.framework.base.BaseApplication;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
    private static final String TAG = "DownloadImageTask";
	private ImageView imageViewReference;
	private String url;

    public DownloadImageTask(ImageView imageView) {
    	imageViewReference = imageView;
	}

    @Override
    protected Bitmap doInBackground(String... params) {
        // Only the first argument is used, and calling execute with no URL throws here.
        url = params[0];
        return downloadBitmap(this.url);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null bitmap is still set, which clears whatever the view showed before.
        if (imageViewReference != null) {
        	imageViewReference.setImageBitmap(bitmap);
        }
    }

    /**
     * Uses the application's shared HTTP client. Returns null for a non-200 status, a missing
     * entity, undecodable data or any exception, and each exception also aborts the request.
     */
    Bitmap downloadBitmap(String url) {
        // initilize the default HTTP client object
    	final HttpClient client = BaseApplication.getInstance().getFinalHttp().getHttpClient();
        final HttpGet getRequest = new HttpGet(url);

        try {
            HttpResponse response = client.execute(getRequest);

            //check 200 OK for success
            final int statusCode = response.getStatusLine().getStatusCode();

            // The body is consumed before returning so the connection can be released, even though
            // its content is discarded.
            if (statusCode != HttpStatus.SC_OK) {
                Log.v("ImageDownloader", "Error" + statusCode + "while restrieving bitmap from" + url);
                if (response.getEntity() != null) {
                    response.getEntity().consumeContent();
                }
                return null;
            }

            final HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream inputStream = null;
                try {
                    // getting contents from the stream
                    inputStream = entity.getContent();
                    // decoding stream data back into image Bitmap that android understands
                    final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                    // BitmapFactory returns null when the bytes are not an image, so null can also
                    // come back after a 200 response.
                    return bitmap;

                } finally {
                    // Runs even after the return above, so the stream is closed and the entity
                    // consumed before the bitmap reaches the caller.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    entity.consumeContent();
                }
            }

        } catch (IOException e) {
            getRequest.abort();
            Log.v(TAG, "I/O error while retrieving bitmap from " + url, e);
        } catch (IllegalStateException e) {
            getRequest.abort();
            Log.w(TAG, "Incorrect URL: " + url);
        } catch (Exception e) {
            getRequest.abort();
            Log.w(TAG, "Error while retrieving bitmap from " + url, e);
        } finally {
            // Only an AndroidHttpClient is closed here; any other client type from the application
            // is left open.
            if ((client instanceof AndroidHttpClient)) {
                ((AndroidHttpClient) client).close();
            }
        }
        return null;
    }
}
