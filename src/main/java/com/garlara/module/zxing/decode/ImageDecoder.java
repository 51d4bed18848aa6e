/*
 * Decodes a QR code from an image file. decodeAsync starts a new thread that runs decodeFile.
 * decodeFile loads the file as a bitmap, converts its pixels to NV21-style YUV bytes, and decodes
 * the leading luminance plane with a QRCodeReader and fixed hints. Each outcome, success or
 * failure at any step, is posted to the activity's UI thread through DecodeSuccessTask or
 * DecodeFailedTask. The outcome is dropped when the activity is null or destroyed.
 */
package com.garlara.module.zxing.decode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.garlara.module.zxing.DecodeCallback;

import java.io.File;
import java.util.Hashtable;

public class ImageDecoder{

    /**
     * Shared by every decodeFile call and reset after each decode.
     */
    QRCodeReader qrReader = new QRCodeReader();
    Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
    Activity activity;

    public ImageDecoder(Activity activity){
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormat.QR_CODE);
        this.activity = activity;
    }

    public void decodeAsync(String filePath,DecodeCallback callback){
        Thread thread = new Thread(new DecodeImageTask(this, filePath, callback));
        thread.start();
    }

    private void notifyDecodeFailed(DecodeCallback callback) {
        if(activity != null && !activity.isDestroyed()){
            activity.runOnUiThread(new DecodeFailedTask(this,callback));
        }
    }

    private void notifyDecodeSuccess(DecodeCallback callback,Result result) {
        if(activity != null && !activity.isDestroyed()){
            activity.runOnUiThread(new DecodeSuccessTask(this, callback, result));
        }
    }

    public void decodeFile(String filePath,DecodeCallback callback) {

        // A null callback ends the call without any notification.
        if(callback == null){
            return;
        }

        if(TextUtils.isEmpty(filePath)){
            notifyDecodeFailed(callback);
            return;
        }

        File file = new File(filePath);

        if(!file.exists()){
            notifyDecodeFailed(callback);
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        int sampleSize = 1;
        // A sample size of 1 decodes the file at full resolution.
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

        if (bitmap == null) {
            notifyDecodeFailed(callback);
            return;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        if(width == 0 || height == 0){
            notifyDecodeFailed(callback);
            return;
        }

        // The conversion recycles the bitmap itself after reading its pixels.
        byte[] data = ImageDecoder.convertBitmapToYuv(width, height, bitmap);

        if(data == null || data.length == 0){
            notifyDecodeFailed(callback);
            return;
        }

        bitmap.recycle();
        // Only the first width*height bytes, the Y plane, are read. The crop covers the whole
        // image, unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result result = null;
        try {
            // Any ReaderException, such as no code found or a bad checksum, counts as failure. The
            // reset in finally clears reader state before the next call.
            result = qrReader.decode(binaryBitmap, hints);
        } catch (ReaderException e) {
            result = null;
        }finally {
            qrReader.reset();
        }

        if(result != null){
            notifyDecodeSuccess(callback,result);
        }else {
            notifyDecodeFailed(callback);
        }

    }

    /**
     * Odd sides are rounded up to even, and half again is added for chroma. Example: 4x2 gives
     * 8*3/2 = 12 bytes, 8 of luma and 4 for the two V,U pairs, while 3x3 gives 4*4*3/2 = 24.
     * getPixels fills one ARGB int per pixel, row by row.
     */
    public static byte[] convertBitmapToYuv(int width, int height, Bitmap bitmap) {

        int[] data = new int[width * height];

        bitmap.getPixels(data, 0, width, 0, 0, width, height);

        byte[] yuv = new byte[(width % 2 == 0 ? width : (width + 1)) * (height % 2 == 0 ? height : (height + 1)) * 3 / 2];

        rgbToYuv420(yuv, data, width, height);

        bitmap.recycle();

        return yuv;

    }

    /**
     * Writes width*height luma bytes, then one V,U pair per 2x2 block, starting right after them
     * at width*height rather than at the rounded size. Example: white (255,255,255) gives y =
     * (220*255+128)>>8 + 16 = 235 and u = v = 128; black gives y = 16.
     */
    private static void rgbToYuv420(byte[] yuv, int[] rgb, int width, int height) {
        final int frameSize = width * height;

        int y, u, v;
        int yIndex = 0;
        int uvIndex = frameSize;

        int R, G, B;
        int rgbIndex = 0;

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                // The masks drop alpha, so each pixel converts by its color bits alone.
                R = (rgb[rgbIndex] & 0xff0000) >> 16;
                G = (rgb[rgbIndex] & 0xff00) >> 8;
                B = (rgb[rgbIndex] & 0xff);
                rgbIndex++;

                // well known RGB to YUV algorithm
                y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                u = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                v = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

                // NV21 has a plane of Y and interleaved planes of VU each
                // sampled by a factor of 2
                // meaning for every 4 Y pixels there are 1 V and 1 U. Note the
                // sampling is every other pixel AND every other scanline.
                y = Math.max(0, Math.min(y, 255));
                u = Math.max(0, Math.min(u, 255));
                v = Math.max(0, Math.min(v, 255));

                yuv[yIndex++] = (byte) y;
                // Chroma comes from the top-left pixel of each 2x2 block, not an average of the
                // block, and is written V before U.
                if (j % 2 == 0 && i % 2 == 0) {
                    yuv[uvIndex++] = (byte) v;
                    yuv[uvIndex++] = (byte) u;
                }
            }
        }
    }

}
