/*
 * Lets the user get an image from the camera or the gallery, or opens album screens that pick
 * several items. The methods that start a pick launch an activity for a result. The host activity
 * must then pass the request code and the returned intent to onActivityResult. That method turns
 * the result into a bitmap, a file path or a list of ids and hands them to a PickResultListener.
 * The camera route depends on photoUri, which is set before launch and read back when the result
 * arrives.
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
import com.garlara.secret.api.Navigator;

import java.io.File;
import java.util.List;

public class PhotoPicker extends BaseExcutor {

    /**
     * Request codes that onActivityResult uses to tell which launch a result belongs to.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 4023;
    private static final int REQUEST_PICK_IMAGE = 4021;

    /**
     * Target file of the last camera launch. It must still hold the same value when the capture
     * result comes back.
     */
    private Uri photoUri;

    public PhotoPicker(Activity activity) {
        super(activity);
    }

    /**
     * Option 0 starts the camera and option 1 opens the gallery. The choice is handled in
     * PickerChoiceListener.
     */
    public void showPickDialog() {
        CharSequence[] pickDialogOptions = new CharSequence[]{"拍照", "从相册选择"};

        AlertDialog.Builder builder = DialogUtils.createBuilder(activity, R.string.alert_faq_selectpicture_title, 0);
        builder.setItems(pickDialogOptions, new PickerChoiceListener(this));
        builder.show();
    }

    /**
     * The three album openers only delegate to Navigator. A multi-select result comes back as
     * request code 6001.
     */
    public void showMessage(int maxCount) {
        Navigator.openPhotoAlbumWithVideo(this.activity, maxCount, 0);
    }

    public void showMessageDefault(int maxNum) {
        Navigator.openPhotoAlbum(this.activity, maxNum);
    }

    public void showMessage(int maxCount, boolean multi) {
        Navigator.openPhotoAlbumWithCamera(this.activity, maxCount, multi);
    }

    public void capturePhotoInternal() {
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The millisecond timestamp gives each capture its own file name under the internal photo
        // directory.
        photoUri = Uri.fromFile(new File(MediaFileUtils.getInternalPhotoDir(),
                "tmp_photo_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        // The "output" extra tells the camera app to write the full image to this file, and
        // "return-data" false asks it not to return a thumbnail instead.
        cameraIntent.putExtra("output", photoUri);
        try {
            cameraIntent.putExtra("return-data", false);
            activity.startActivityForResult(cameraIntent, REQUEST_CAPTURE_IMAGE);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    public void capturePhotoExternal() {
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Same as capturePhotoInternal, but the file goes in the external photo directory. This is
        // the path the pick dialog uses.
        photoUri = Uri.fromFile(new File(MediaFileUtils.getExternalPhotoDir(),
                "tmp_photo_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        cameraIntent.putExtra("output", photoUri);
        try {
            cameraIntent.putExtra("return-data", false);
            activity.startActivityForResult(cameraIntent, REQUEST_CAPTURE_IMAGE);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * GET_CONTENT with an image type lets any content provider supply the image. The result comes
     * back as a URI in the intent's data.
     */
    public void pickImageFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    public void onActivityResult(int requestCode, Intent data, PickResultListener listener) {
        switch (requestCode) {
            case REQUEST_CAPTURE_IMAGE: {
                // Resolves the file that the camera wrote to, using the photoUri stored at launch.
                String imagefilePth = BitmapUtils.getPathFromUri(activity, photoUri);
                Bitmap bitmap = BitmapUtils.loadBitmap(imagefilePth, 250);
                // The listener is called only when the path is non-empty and the bitmap was
                // decoded.
                if (isNotEmpty(imagefilePth) && bitmap != null && listener != null) {
                    listener.onImageLoaded(bitmap);
                }
                break;
            }
            case REQUEST_PICK_IMAGE: {
                // Below API 19 the gallery URI is resolved by reading the MediaStore DATA column.
                // From 19 on, BitmapUtils handles content URIs.
                if (Build.VERSION.SDK_INT < 19) {
                    Uri photoUri = data.getData();
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = activity.getContentResolver().query(photoUri, projection, null, null, null);
                    cursor.moveToFirst();

                    int idx = cursor.getColumnIndex(projection[0]);
                    String imagefilePth = cursor.getString(idx);
                    cursor.close();

                    Bitmap bmp = BitmapUtils.loadBitmap(imagefilePth, 250);
                    // The listener gets the bitmap first and then the path. The bitmap may be null
                    // if decoding failed.
                    if (listener != null) {
                        listener.onImageLoaded(bmp);
                        listener.onImagePathSelected(imagefilePth);
                    }
                } else {
                    Uri photoUri = data.getData();
                    String imagefilePth = BitmapUtils.getPathFromContentUri(activity, photoUri);
                    Bitmap bmp = BitmapUtils.loadBitmap(imagefilePth, 250);
                    if (listener != null) {
                        listener.onImageLoaded(bmp);
                        listener.onImagePathSelected(imagefilePth);
                    }
                }
                break;
            }
            // result of the multi-image album screen
            case 6001: {
                if (data != null && data.getSerializableExtra("data") != null) {
                    @SuppressWarnings("unchecked")
                    List<String> ids = (List<String>) data.getSerializableExtra("data");
                    if (isNotEmptyList(ids) && listener != null) {
                        listener.onImagesSelected(ids);
                    }
                }
            }
            default:
                break;
        }
    }

    /**
     * Receives the outcome of a pick. Single-image routes call onImageLoaded, and gallery picks
     * also call onImagePathSelected. The album screen calls onImagesSelected.
     */
    public interface PickResultListener {
        void onImageLoaded(Bitmap bmp);

        void onImagesSelected(List<String> ids);

        void onImagePathSelected(String filePath);
    }
}
