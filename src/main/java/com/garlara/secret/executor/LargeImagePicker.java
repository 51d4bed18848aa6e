/*
 * Gets an image from the camera or the gallery, crops it with the Crop library and decodes the
 * crop into a Bitmap for a listener. showSourceDialog leads to openCamera or openGallery, and each
 * starts an activity for a result. The host activity must pass those results to handleResult. A
 * pick or camera result starts a crop, and the crop result is decoded and handed on. imageUri
 * carries the camera's target file from openCamera to its result, and bitmap holds the latest
 * decoded crop.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.util.BitmapUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.MediaFileUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;

public class LargeImagePicker extends BaseExcutor {

	public interface OnBitmapPickedListener {
		public void onBitmapPicked(Bitmap bitmap);
	}
	
	private static final int REQUEST_PICK = 6021;
	private static final int REQUEST_CAMERA = 6023;
	private static final int REQUEST_CODE_EXTRA = 6024;
	
	/**
	 * File Uri of the image to crop. openCamera sets it before launch because the camera result's
	 * Intent is never read.
	 */
	private Uri imageUri;
	/**
	 * Latest decoded crop. It is recycled before a new one replaces it.
	 */
	private Bitmap bitmap;	

	/**
	 * The defaults give a 1:1 crop of at most 240x240. Setters affect only crops started after
	 * they are called.
	 */
	private int aspectX = 1;
    private int aspectY = 1;
    private int maxWidth = 240;
    private int maxHeight = 240;
	
	public LargeImagePicker(Activity activity) {
		super(activity);
	}
	
	public void showSourceDialog() {
		// The item order must match ImageSourceDialogListener: index 0 is the camera and index 1
		// is the gallery.
		CharSequence[] items = { "拍照", "从相册选择" };
		AlertDialog.Builder builder = DialogUtils.createDialogBuilder(activity,
				R.string.alert_faq_selectpicture_title, 0);
		builder.setItems(items, new ImageSourceDialogListener(this));
		builder.show();	
	}
	
	public void openGallery() {
		Intent intent = new Intent();
		intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(intent, REQUEST_PICK);
	}
	
	public void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The name carries the current millisecond time, as in tmp_contact_<millis>.jpg, so
		// successive captures get different files.
		imageUri = Uri.fromFile(new File(MediaFileUtils.ensureTempDir(),
				"tmp_contact_" + String.valueOf(System.currentTimeMillis())
						+ ".jpg"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		try {
			intent.putExtra("return-data", false);
			intent.putExtra("camerasensortype", 2);
			intent.putExtra("autofocus", true);// 自动对焦
			intent.putExtra("fullScreen", false);
			intent.putExtra("showActionIcons", false);
			// If no camera app exists, the exception is printed and nothing starts, but imageUri
			// stays set.
			activity.startActivityForResult(intent, REQUEST_CAMERA);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		} 
	}
	
	private void cropImage(Uri sourceUri) {
        startCrop(sourceUri);
	}
	
	/**
	 * No result code is passed in, so every result forwarded here is treated as a real one.
	 * Unknown request codes are ignored.
	 */
	public void handleResult(int requestCode, Intent data, OnBitmapPickedListener listener)  {
		switch (requestCode) {
		case REQUEST_PICK: {
			int sdkVersion = Build.VERSION.SDK_INT;
			// Below API 19, the content Uri is turned into a path by querying the MediaStore DATA
			// column and reading the cursor's first row.
			if (sdkVersion < 19) {
				Uri uri = data.getData();
				String[] filePathColumns = { MediaStore.Images.Media.DATA };
				Cursor c = activity.getContentResolver().query(uri,
						filePathColumns, null, null, null);
				c.moveToFirst();
				int columnIndex = c.getColumnIndex(filePathColumns[0]);
				String imagePath = c.getString(columnIndex);
				c.close();
				imageUri = Uri.fromFile(new File(imagePath));
				cropImage(imageUri);
			} else {
				Uri uri = data.getData();
				imageUri = Uri.parse("file:///"
						+ BitmapUtils.getPathFromUri(activity,
								uri));
				cropImage(imageUri);
			}
			break;
		}
		case REQUEST_CAMERA:
			    // Relies on the imageUri stored by openCamera, so the picker must be the same
			    // instance that launched the camera.
			    cropImage(imageUri);
			break;
		case 6709: {// 裁剪结果
			Uri sourceUri = Crop.getOutput(data);
			if (sourceUri != null) {
				if (bitmap != null) {
					// Any listener still holding the previous bitmap must stop using it once it is
					// recycled here.
					bitmap.recycle();
				}
				
				String cropImagePath = BitmapUtils
                        .getPathFromUri(activity, sourceUri);

				bitmap = BitmapUtils.decodeBitmap(cropImagePath);
				if (bitmap != null && listener != null) {
					listener.onBitmapPicked(bitmap);
				}
			}
			break;
		}
		}		
	}
	
	public void recycle() {
		// The field is not cleared, so getBitmap still returns the recycled object after this
		// call.
		if (bitmap != null) {
			bitmap.recycle();
		}
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}
	
	public void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }
	
	public void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }
	
	public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
	
	public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
	
	/** 同一请求中使用避免文件名冲突*/
	int cropCount = 0;

    private void startCrop(Uri source) {
        // Each crop writes to its own cache file: the first crop on this instance writes cropped0,
        // the next cropped1. The counter goes up after the crop starts.
        Crop.of(source, Uri.fromFile(new File(activity.getCacheDir(), "cropped" + cropCount)))
            .withAspect(aspectX, aspectY)
            .withMaxSize(maxWidth, maxHeight)
            .start(activity);
        cropCount++;
    }
}
