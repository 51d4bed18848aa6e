/*
 * Gathers the results of several image loads that start together and turns them into one looping
 * frame animation on an ImageView. There is one instance per URL, but all instances share the same
 * failure list, bitmap map, URL list and view. Because of this, each callback sees the results of
 * the others, and the callback that settles the last URL builds the animation. If the failure
 * count reaches the URL count, the view shows the default image instead.
 */
package com.garlara.framework.util;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.garlara.secret.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class AnimationFrameLoader extends SimpleImageLoadingListener {
    AnimationFrameLoader(final List failedUrls, final Map loadedBitmaps, final List urls,
			final ImageView imageView) {
		this.failedUrls = failedUrls;
		this.loadedBitmaps = loadedBitmaps;
		this.urls = urls;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		// The URL is recorded before updateFrames runs, so the check below counts this failure.
		this.failedUrls.add(imageUri);
		updateFrames();
	}

	@Override
	public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		this.loadedBitmaps.put(imageUri, loadedImage);
		updateFrames();
	}

	private void updateFrames() {
		// The check compares counts, not contents: with 3 URLs, the third failure callback shows
		// the default image.
		if (this.failedUrls != null && this.failedUrls.size() == this.urls.size()) {
			this.imageView.setImageResource(R.drawable.default_image);
		} else if (this.loadedBitmaps != null && allFramesSettled()) {
				final AnimationDrawable animation = new AnimationDrawable();
			final Iterator iterator = this.urls.iterator();
			// Frames follow the order of urls, not the order the loads finished in, and failed
			// URLs have no bitmap and are skipped.
			while (iterator.hasNext()) {
				final String url = (String) iterator.next();
				if (url != null) {
					final Bitmap frameBMP = (Bitmap) this.loadedBitmaps.get(url);
					if (frameBMP != null) {
						final BitmapDrawable frame = new BitmapDrawable(frameBMP);
						if (frame != null) {
							// Each frame shows for 500 ms, so 4 loaded frames make a 2-second
							// cycle that loops because one-shot is off.
							animation.addFrame(frame, 500);
						}
					}
				}
			}
			animation.setOneShot(false);
			this.imageView.setImageDrawable(animation);
			animation.start();
		}
	}

	/**
	 * Returns false at the first URL that has neither loaded nor failed; an empty URL list counts
	 * as settled.
	 */
	private boolean allFramesSettled() {
		final Iterator iterator = this.urls.iterator();
		while (iterator.hasNext()) {
			final Object url = iterator.next();
			if (!this.loadedBitmaps.containsKey(url) && (this.failedUrls == null || !this.failedUrls.contains(url))) {
				return false;
			}
		}
		return true;
	}

	final List failedUrls;
	final Map loadedBitmaps;
	final List urls;
	final ImageView imageView;
}
