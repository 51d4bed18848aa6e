/*
 * Gets an image from the camera or the gallery, crops it with the Crop library to a small size and
 * decodes it into a Bitmap for a listener. showSourceDialog and showPicker lead to openCamera or
 * openGallery. The host activity must pass its results to handleResult, where a pick or camera
 * result starts a crop and the crop result is decoded. imageUri links openCamera to its result,
 * and bitmap keeps the last crop; getImage and getBitmap return the same object.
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

public class SmallImagePicker extends BaseExcutor {

	public interface OnBitmapPickedListener {
        void onBitmapPicked(Bitmap bitmap);
	}
	
	/**
	 * These codes differ from LargeImagePicker's 6021 and 6023, so both pickers' results can be
	 * routed by code.
	 */
	private static final int REQUEST_PICK = 3021;
	private static final int REQUEST_CAMERA = 3023;
	private static final int REQUEST_CODE_EXTRA = 3024;
	
	/**
	 * Target of the next crop. openCamera sets it before launch because the camera result's Intent
	 * is not read.
	 */
	private Uri imageUri;
	/**
	 * Latest decoded crop. It is recycled before each replacement.
	 */
	private Bitmap bitmap;	

	/**
	 * The defaults give a 1:1 crop no larger than 150x150. Setters affect only later crops.
	 */
	private int aspectX = 1;
    private int aspectY = 1;
    private int maxWidth = 150;
    private int maxHeight = 150;
	
	public SmallImagePicker(Activity activity) {
		super(activity);
	}
	
	public void showSourceDialog() {
		// The item order must match SmallImageSourceDialogListener: index 0 is the camera and the
		// other index is the gallery.
		CharSequence[] items = { "拍照", "从相册选择" };
		AlertDialog.Builder builder = DialogUtils.createDialogBuilder(activity,
				R.string.alert_faq_selectpicture_title, 0);
		builder.setItems(items, new SmallImageSourceDialogListener(this));
		builder.show();	
	}
	
	public void openGallery() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.putExtra("camerasensortype", 2);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(intent, REQUEST_PICK);
	}
	
	public void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Names such as tmp_contact_<millis>.jpg keep successive captures apart.
		imageUri = Uri.fromFile(new File(MediaFileUtils.ensureTempDir(),
				"tmp_contact_" + String.valueOf(System.currentTimeMillis())
						+ ".jpg"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		try {
			intent.putExtra("return-data", false);
			// If no camera app is present, the exception is printed, no result arrives, and
			// imageUri stays set.
			activity.startActivityForResult(intent, REQUEST_CAMERA);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		} 
	}
	
	private void cropImage(Uri sourceUri) { 
        startCrop(sourceUri);
	}
	
	/**
	 * No result code is received, so each forwarded result is handled as a real one. Other request
	 * codes are ignored.
	 */
	public void handleResult(int requestCode, Intent data, OnBitmapPickedListener listener)  {
		switch (requestCode) {
		case REQUEST_PICK: {
			int sdkVersion = Build.VERSION.SDK_INT;
			// Before API 19, the path is read from the MediaStore DATA column in the first row of
			// a ContentResolver query.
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
			// Uses the imageUri that openCamera stored on this same instance.
			cropImage(imageUri); 
			break;
		case 6709: {// 裁剪结果
			Uri sourceUri = Crop.getOutput(data);
			if (sourceUri != null) {
				if (bitmap != null) {
					// A listener holding the old bitmap must drop it here, because it is recycled.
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
		// The field keeps its value, so getBitmap and getImage return the recycled bitmap
		// afterwards.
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
        // The output goes to the cache file cropped<count>, so the first crop writes cropped0 and
        // the second cropped1. The count goes up only after the crop starts.
        Crop.of(source, Uri.fromFile(new File(activity.getCacheDir(), "cropped" + cropCount)))
            .withAspect(aspectX, aspectY)
            .withMaxSize(maxWidth, maxHeight)
            .start(activity);
        cropCount++;
    }

	public Bitmap getImage() {
		return getBitmap();
	}

	public void showPicker() {
		showSourceDialog();
	}
}
