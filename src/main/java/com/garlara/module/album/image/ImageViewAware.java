/*
 * Adapts an ImageView for the image loader while holding it only weakly, so a pending load does
 * not keep a discarded view alive. Size queries fall back from the measured size to the layout
 * size to the view's max-size fields. Bitmaps pass through BitmapProcessor with the stored cache
 * key before they are shown.
 */
package com.garlara.module.album.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.utils.L;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class ImageViewAware implements ImageAware {
	protected Reference<ImageView> imageRef;
	/**
	 * Whether the measured size is tried first; the cacheKey constructor always turns it on.
	 */
	protected boolean useLayoutSize;

	@Override
	public View getWrappedView() {
		return getImageView();
	}

    private String cacheKey;

	/**
	 * Delegates with measured sizing on; when the other constructor is used, cacheKey stays null.
	 */
	public ImageViewAware(ImageView imageView, String cacheKey) {
		this(imageView, true);
        this.cacheKey = cacheKey;
	}

	public ImageViewAware(ImageView imageView, boolean checkActualViewSize) {
		this.imageRef = new WeakReference<ImageView>(imageView);
		useLayoutSize = checkActualViewSize;
	}

	@Override
	public int getWidth() {
		ImageView imageView = imageRef.get();
		if (imageView != null) {
			final ViewGroup.LayoutParams params = imageView.getLayoutParams();
			int width = 0;
			// The measured width is read only when the layout does not wrap content; a view not
			// yet laid out reports 0 and falls through.
			if (useLayoutSize && params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
				width = imageView.getWidth(); // Get real image width
			}
			if (width <= 0 && params != null) width = params.width; // Get layout width
			// Layout values such as MATCH_PARENT (-1) are not positive, so they also fall through
			// to the reflected field; a final 0 means no size was found.
			if (width <= 0) width = getImageViewFieldValue(imageView, "mMaxWidth"); // Check maxWidth parameter
			return width;
		}
		return 0;
	}

	@Override
	public int getHeight() {
		ImageView imageView = imageRef.get();
		if (imageView != null) {
			final ViewGroup.LayoutParams params = imageView.getLayoutParams();
			int height = 0;
			if (useLayoutSize && params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
				height = imageView.getHeight(); // Get real image height
			}
			if (height <= 0 && params != null) height = params.height; // Get layout height
			if (height <= 0) height = getImageViewFieldValue(imageView, "mMaxHeight"); // Check maxHeight parameter
			return height;
		}
		return 0;
	}

	@Override
	public ViewScaleType getScaleType() {
		ImageView imageView = imageRef.get();
		if (imageView != null) {
			return ViewScaleType.fromImageView(imageView);
		}
		return null;
	}
	

	public ImageView getImageView() {
		return imageRef.get();
	}

	@Override
	public boolean isCollected() {
		return imageRef.get() == null;
	}

	@Override
	public int getId() {
		ImageView imageView = imageRef.get();
		// Once the view has been collected, the id falls back to this wrapper's own hash.
		return imageView == null ? super.hashCode() : imageView.hashCode();
	}

	/**
	 * @param object
	 *            ImageView to get value from
	 * @param fieldName
	 *            Name of field frame which value will be got
	 * @return Value of imageView's field returned value should be more than
	 *         <b>0</b> and less than <b>Integer.MAX_VALUE</b>
	 */
	private static int getImageViewFieldValue(Object object, String fieldName) {
		// Reads a private ImageView int by reflection and keeps it only if it lies strictly
		// between 0 and Integer.MAX_VALUE; any reflection failure is logged and yields 0.
		int value = 0;
		try {
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			int fieldValue = (Integer) field.get(object);
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				value = fieldValue;
			}
		} catch (Exception e) {
			L.e(e);
		}
		return value;
	}

	@Override
	public boolean setImageDrawable(Drawable drawable) {
		ImageView imageView = imageRef.get();
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
			return true;
		}
		return false;
	}

	@Override
	public boolean setImageBitmap(Bitmap bitmap) {
		ImageView imageView = imageRef.get();
		if (imageView != null) {
        // Only this path goes through BitmapProcessor with cacheKey; drawables set through
        // setImageDrawable are shown unchanged.
        imageView.setImageBitmap(BitmapProcessor.process(bitmap,this.cacheKey));
		}
		return false;
	}

}
