/*
 * Downloads one image on an AsyncTask worker thread and puts the decoded Bitmap into the ImageView
 * given to the constructor. doInBackground takes the first URL and fetchBitmap performs a GET with
 * the HTTP client obtained from BaseApplication. onPostExecute then hands the result, null on any
 * failure, to showBitmap on the UI thread.
 */
package com.garlara.secret.api;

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

public class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {
	private static final String TAG = "DownloadImageTask";

	private ImageView imageView;
	private String url;

	@Override
	protected Bitmap doInBackground(String... urls) {
		return downloadBitmap(urls);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		showBitmap(bitmap);
	}

	public ImageDownloadTask(ImageView imageView) {
		this.imageView = imageView;
	}

	/**
	 * Only urls[0] is used, so execute needs at least one URL; that URL is also kept in url.
	 */
	protected Bitmap downloadBitmap(String... urls) {
		url = urls[0];
		return fetchBitmap(url);
	}

	protected void showBitmap(Bitmap bitmap) {
		if (imageView != null) {
			imageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * Returns null for a non-200 status, a missing entity, an undecodable body or any exception,
	 * aborting the request in the exception cases; the client is closed only when it is an
	 * AndroidHttpClient.
	 */
	Bitmap fetchBitmap(String urlString) {
		final HttpClient httpClient = BaseApplication.getInstance().getFinalHttp().getHttpClient();
		final HttpGet request = new HttpGet(urlString);
		try {
			final HttpResponse response = httpClient.execute(request);
			final int statusCode = response.getStatusLine().getStatusCode();
			// Any status other than 200 returns null once the body is consumed.
			if (statusCode != HttpStatus.SC_OK) {
				Log.v("ImageDownloader", "Error" + statusCode + "while restrieving bitmap from" + urlString);
				if (response.getEntity() != null) {
					response.getEntity().consumeContent();
				}
				return null;
			}
			final HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream inputStream = null;
				try {
					inputStream = entity.getContent();
					return BitmapFactory.decodeStream(inputStream);
				} finally {
					// Closing the stream and consuming the entity in finally releases the
					// connection even when decoding throws.
					if (inputStream != null) {
						inputStream.close();
					}
					entity.consumeContent();
				}
			}
		} catch (IOException e) {
			request.abort();
			Log.v(TAG, "I/O error while retrieving bitmap from " + urlString, e);
		} catch (IllegalStateException e) {
			request.abort();
			Log.w(TAG, "Incorrect URL: " + urlString);
		} catch (Exception e) {
			request.abort();
			Log.w(TAG, "Error while retrieving bitmap from " + urlString, e);
		} finally {
			if ((httpClient instanceof AndroidHttpClient)) {
				((AndroidHttpClient) httpClient).close();
			}
		}
		return null;
	}
}
