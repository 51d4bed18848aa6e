/*
 * Runs on the decode thread's looper and turns camera preview frames into barcode results. A
 * what-3 message carries raw frame bytes. Its luminance plane is rotated upright, cropped to the
 * framing rect through CameraManager, and decoded by a MultiFormatReader set up for many barcode
 * families. Each frame yields one message to resultHandler: what 1 with the Result, or what 2
 * without one. A what-4 message quits the looper, which ends the thread's run.
 */
package com.garlara.module.zxing.decode;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.garlara.module.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public class DecodeHandler extends Handler{

    private final String tag = "DecodeHandler";
    Handler resultHandler;
    CameraManager cameraManager;
    /**
     * Created and given hints once in the constructor, then reused for every frame and reset after
     * each attempt.
     */
    MultiFormatReader multiFormatReader;

    public DecodeHandler(Handler resultHandler,CameraManager cameraManager) {
        this.resultHandler = resultHandler;
        this.cameraManager = cameraManager;
        multiFormatReader = new MultiFormatReader();
        setDecodeHints(multiFormatReader);
    }

    /**
     * Merges the format groups into one EnumSet, so a format listed in two groups appears only
     * once.
     */
    private void setDecodeHints(MultiFormatReader multiFormatReader) {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        Collection<BarcodeFormat> decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
        decodeFormats.addAll(DecodeFormats.PRODUCT_FORMATS);
        decodeFormats.addAll(DecodeFormats.INDUSTRIAL_FORMATS);
        decodeFormats.addAll(DecodeFormats.QR_CODE_FORMATS);
        decodeFormats.addAll(DecodeFormats.DATA_MATRIX_FORMATS);
        decodeFormats.addAll(DecodeFormats.AZTEC_FORMATS);
        decodeFormats.addAll(DecodeFormats.PDF417_FORMATS);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3: // decode a preview frame
                byte[] data = (byte[]) msg.obj;
                decodeFrame(data);
                break;
            case 4: // quit the decode looper
                // This handler runs on the decode thread, so myLooper is that thread's looper, and
                // quitting it returns from Looper.loop in DecodeThread.run.
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    looper.quit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Treats data as a luminance plane of the preview size, cameraResolution.x wide and
     * cameraResolution.y high.
     */
    private void decodeFrame(byte[] data) {
        long start = System.currentTimeMillis();
        Result rawResult = null;
        Point cameraResolution = cameraManager.getCameraResolution();
        // Only the first x*y bytes, the Y plane, are rotated; the rest of the copy stays zero.
        byte[] rotatedData = new byte[data.length];
        // Rotate the luminance plane 90 degrees clockwise
        for (int y = 0; y < cameraResolution.y; y++) {
            // Source pixel (x, y) lands in row x, column cameraResolution.y-1-y of an image
            // cameraResolution.y wide. Example with a 4x2 plane: (0,0) goes to index 0*2+2-0-1 =
            // 1, and (3,1) goes to 3*2+2-1-1 = 6.
            for (int x = 0; x < cameraResolution.x; x++)
                rotatedData[x * cameraResolution.y + cameraResolution.y - y - 1] = data[x + y * cameraResolution.x];
        }
        // Width and height are swapped because the rotated plane is cameraResolution.y wide and
        // cameraResolution.x high.
        PlanarYUVLuminanceSource planarYUVLuminanceSource = cameraManager.buildLuminanceSource(rotatedData, cameraResolution.y, cameraResolution.x);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(planarYUVLuminanceSource));

        // decodeWithState uses the hints set in the constructor. A ReaderException only means no
        // barcode was read, which leaves rawResult null for the failure message.
        try {
            rawResult = multiFormatReader.decodeWithState(binaryBitmap);
        } catch (ReaderException e) {
        } finally {
            multiFormatReader.reset();
        }

        if (rawResult != null) {
            long end = System.currentTimeMillis();
            Log.e(tag, "Found barcode in " + (end - start) + " ms");
            // 1: decode succeeded
            Message message = Message.obtain(resultHandler, 1, rawResult);
            message.sendToTarget();
        } else {
            // 2: decode failed
            Message message = Message.obtain(resultHandler, 2);
            message.sendToTarget();
        }
    }

}
