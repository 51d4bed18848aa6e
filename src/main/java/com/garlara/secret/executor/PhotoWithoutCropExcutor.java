/*
 * Gets images for the hosting Activity from the camera, the system picker or a multi-select album
 * screen, and turns the Activity's results into listener calls. The launch methods start
 * activities with their own request codes. The Activity must forward its results to this class's
 * onActivityResult, which dispatches on that code. A camera capture is written to a file whose Uri
 * is kept in captureUri between launch and result. For a single image the listener gets a
 * compressed Bitmap and then the file path; a multi-select result arrives as a list of paths.
 */
package com.garlara.secret.executor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.garlara.framework.base.UIControllor;
import com.garlara.framework.util.Helper;
import com.garlara.framework.util.ImageHelper;
import com.garlara.secret.R;
import com.garlara.secret.util.FileUtils;
import com.garlara.secret.util.PageJump;

import java.io.File;
import java.util.List;

public class PhotoWithoutCropExcutor extends BaseExcutor {
    /**
     * Request codes matched in onActivityResult, so they must not collide with other codes the
     * hosting Activity handles.
     */
    private final static int RESULT_CAMERA_TAKE = 4023;
    private final static int RESULT_PHOTO_PICKED = 4021;

    /**
     * Set on every capture launch and read when RESULT_CAMERA_TAKE comes back; a second launch
     * before the result replaces the first Uri.
     */
    private Uri captureUri;

    public PhotoWithoutCropExcutor(Activity context) {
        super(context);
    }

    /**
     * 获取图片
     */
    public void selectAction() {
        CharSequence[] items = {"拍照", "从相册选择"};
        AlertDialog.Builder imageDialog = UIControllor.buildDialog(context, R.string.alert_faq_selectpicture_title, 0);

        imageDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                // Index 0 is the first item and opens the camera; any other index, here only 1,
                // opens the picker.
                if (item == 0) {
                    doTakePhotoAction();
                } else {
                    doPickPhotoAction();
                }
            }
        });
        imageDialog.show();
    }


    /**
     * 从相册获取多张图片
     *
     * @param maxSize 最多能选择图片数
     */
    public void doBatchPickPhotoAction(int maxSize) {
        PageJump.openPhotoAlbum(context, maxSize);
    }


    /**
     * Same as doTakePhotoAction, except the output file goes under FileUtils.getPicRootPath()
     * instead of the temp directory.
     */
    public void doTakePhotoActionSDCard() {
        final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

        // The name carries the current time in milliseconds, so each capture gets its own file;
        // EXTRA_OUTPUT tells the camera app to write the full image there.
        captureUri = Uri.fromFile(new File(FileUtils.getPicRootPath(), "tmp_photo_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        try {
            intent.putExtra("return-data", false);
            context.startActivityForResult(intent, RESULT_CAMERA_TAKE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 通过相机拍摄图片
     */
    public void doTakePhotoAction() {
        final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

        captureUri = Uri.fromFile(new File(FileUtils.getTempPath(), "tmp_photo_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        try {
            intent.putExtra("return-data", false);
            context.startActivityForResult(intent, RESULT_CAMERA_TAKE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从相册选取图片
     */
    public void doPickPhotoAction() {
        Intent intent = new Intent();
        // Any image MIME type is accepted; the returned content Uri is turned into a file path in
        // onActivityResult.
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        context.startActivityForResult(intent, RESULT_PHOTO_PICKED);
    }


    /**
     * Only the request code is checked, so the caller should forward successful results only. data
     * must be non-null for the picker and 6001 codes, and an unknown code does nothing.
     */
    public void onActivityResult(int requestCode, Intent data, final ResultCallBack callBack) {

        switch (requestCode) {
            case RESULT_PHOTO_PICKED:
                // Below API 19 the path is read from the MediaStore DATA column of the returned
                // Uri; from API 19 on, ImageHelper.getPath resolves it instead.
                if (Build.VERSION.SDK_INT < 19) {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = context.getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    // Only the first row of the query is read.
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();

                    Bitmap bitmap = ImageHelper.compressImageFromFile(picturePath);
                    if (callBack != null) {
                        // Both overloads fire, Bitmap first and path second, in every single-image
                        // case.
                        callBack.onCropFinished(bitmap);
                        callBack.onCropFinished(picturePath);
                    }
                } else {
                    Uri selectedImage = data.getData();

                    String picturePath = ImageHelper.getPath(context, selectedImage);
                    Bitmap bitmap = ImageHelper.compressImageFromFile(picturePath);
                    if (callBack != null) {
                        callBack.onCropFinished(bitmap);
                        callBack.onCropFinished(picturePath);
                    }
                }
                break;
            case RESULT_CAMERA_TAKE:
                // Resolves the Uri saved when the capture was launched, not anything carried in
                // data.
                String path = ImageHelper.getRealFilePath(context, captureUri);
                Bitmap bitmap = ImageHelper.compressImageFromFile(path);
                if (callBack != null) {
                    callBack.onCropFinished(bitmap);
                    callBack.onCropFinished(path);
                }
                break;

            // Carries a comma-separated path string in the "data" extra; an empty string or an
            // empty resulting list produces no callback.
            case 6001:
                String pathes = data.getStringExtra("data");
                if (!TextUtils.isEmpty(pathes)) {
                    List<String> pathList = Helper.stringToList(pathes, ",");
                    if (pathList != null && pathList.size() > 0) {
                        if (callBack != null) {
                            callBack.onBatchPicked(pathList);
                        }
                    }
                }
                break;
        }

    }


    /**
     * onCropFinished gets the Bitmap and then the path for each picker or camera result;
     * onBatchPicked gets the split list for code 6001.
     */
    public interface ResultCallBack {
        public void onCropFinished(Bitmap bitmap);

        public void onCropFinished(String filePath);

        public void onBatchPicked(List<String> pathList);
    }

}
