/*
 * Opens one hardware camera, configures it through CameraConfigManager, shows its preview on a
 * SurfaceHolder and hands single preview frames to a Handler. Callers open with openDriver, then
 * call startPreview, setPreviewHandler and requestPreviewFrame once per wanted frame, and tear
 * down with stopPreview and closeDriver. The camera field is the state every call checks, and most
 * calls do nothing while it is null. For decoding, the screen framing rect is mapped once into
 * preview coordinates, cached, and used to crop each frame into a luminance source.
 */
package com.garlara.module.zxing.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.garlara.module.zxing.ViewfinderUtils;

import java.io.IOException;

public class CameraManager {

    private final String tag = "CameraManager";
    private Context context;
    private CameraConfigManager configManager;
    private Camera camera;
    private PreviewFrameHandler previewCallback;
    /**
     * Package-visible and filled lazily: getFramingRectInPreview replaces it from ViewfinderUtils
     * while it is null or has a zero side.
     */
    Point cameraResolution;
    private int requestedCameraId = -1;
    /**
     * Framing rect in preview coordinates; once set, getFramingRectInPreview returns it unchanged
     * on every later call.
     */
    private Rect framingRect;
    /**
     * Rebuilt by each startPreview and stopped and cleared by stopPreview, so at most one wraps
     * the camera at a time.
     */
    private CameraPreview cameraPreview;

    public CameraManager(Context context) {
        this.context = context;
        this.configManager = new CameraConfigManager(context);
    }

    /**
     * The camera is opened and configured only while the field is null, so later calls just point
     * the existing preview at the new holder. Throws IOException for a null holder or when no
     * camera could be opened.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {

        if (holder == null) {
            throw new IOException("holder is null");
        }

        if (camera == null) {
            camera = openDefaultCamera();
            if (camera == null) {
                throw new IOException();
            }
            initFromCameraParameters(camera);
        }
        camera.setPreviewDisplay(holder);

    }

    /**
     * Not synchronized, and does nothing before openDriver or after closeDriver. The old
     * CameraPreview is stopped before the new one is built.
     */
    public void startPreview() {
        if (camera != null) {
            camera.startPreview();

            if (cameraPreview != null) cameraPreview.stop();
            cameraPreview = new CameraPreview(camera);

        }
    }

    public synchronized void stopPreview() {

        if (cameraPreview != null) {
            cameraPreview.stop();
            cameraPreview = null;
        }

        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
        }

    }

    /**
     * Clearing the field means the next openDriver opens and configures a fresh camera.
     */
    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @SuppressLint("NewApi")
    private Camera openCamera(int cameraId) {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            Log.w(tag, "No cameras!");
            return null;
        }
        boolean explicitRequest = cameraId >= 0;

        if (!explicitRequest) {
            // Select a camera if no explicit camera requested
            int index = 0;
            while (index < numCameras) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(index, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break;
                }
                index++;
            }

            cameraId = index;
        }

        Camera camera = null;
        if (cameraId < numCameras) {
            Log.i(tag, "Opening camera #" + cameraId);
            camera = Camera.open(cameraId);
        } else {
            if (explicitRequest) {
                Log.w(tag, "Requested camera does not exist: " + cameraId);
                camera = null;
            } else {
                Log.i(tag, "No camera facing back; returning camera #0");
                camera = Camera.open(0);
            }
        }

        return camera;
    }

    private Camera openDefaultCamera() {
        return openCamera(-1);
    }

    /**
     * The current parameters are saved as a flattened string first. If the desired ones are
     * rejected, the saved ones are restored and the desired set is retried in safe mode. If that
     * also fails, or nothing was saved, the camera keeps whatever settings it has and only a
     * warning is logged.
     */
    private void initFromCameraParameters(Camera camera) {
        configManager.initFromCameraParameters(camera);
        Camera.Parameters parameters = camera.getParameters();
        String parametersFlattened = parameters == null ? null : parameters
                .flatten(); // Save these, temporarily
        try {
            configManager.setDesiredCameraParameters(camera, false);

        } catch (RuntimeException re) {
            Log.w(tag,
                    "Camera rejected parameters. Setting only minimal safe-mode parameters");
            Log.i(tag,
                    "Resetting to saved camera params: " + parametersFlattened);
            // Reset:
            if (parametersFlattened != null) {
                parameters = camera.getParameters();
                parameters.unflatten(parametersFlattened);
                try {
                    camera.setParameters(parameters);
                    configManager.setDesiredCameraParameters(camera, true);
                } catch (RuntimeException re2) {
                    // Well, darn. Give up
                    Log.w(tag,
                            "Camera rejected even safe-mode parameters! No configuration");
                }
            }
        }
    }

    /**
     * A null handler is ignored, keeping any callback set earlier.
     */
    public void setPreviewHandler(Handler previewHandler) {
        if (previewHandler != null) {
            previewCallback = new PreviewFrameHandler(previewHandler);
        }
    }

    /**
     * One-shot: each call delivers at most one frame, so the consumer must call again after
     * handling each frame to keep scanning.
     */
    public void requestPreviewFrame() {
        if (camera != null && previewCallback != null) {
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public synchronized Rect getFramingRect() {
        return ViewfinderUtils.getFramingRect();
    }

    private static int clampFrameDimension( int dimension ,int minimum, int maximum ){

        int desired = dimension*5/8;

        if (desired < minimum) {
            return minimum;
        } else if (desired > maximum) {
            return maximum;
        }else {
            return desired;
        }
    }

    /**
     * Built once and cached. Returns null when there is no screen framing rect, no screen
     * resolution, or the camera resolution still has a zero side after the fallback.
     */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRect == null) {
            Rect framingRectInScreen = getFramingRect();
            if (framingRectInScreen == null) {
                return null;
            }

            // Copied so the rect returned by ViewfinderUtils is not scaled in place.
            Rect framingRect = new Rect(framingRectInScreen);
            Point screenResolution = configManager.getScreenResolution();
            if (cameraResolution == null
                    || cameraResolution.x == 0
                    || cameraResolution.y == 0) {
                cameraResolution = ViewfinderUtils.getCameraResolution();
            }

            if (screenResolution == null
                    || cameraResolution.x == 0
                    || cameraResolution.y == 0) {
                return null;
            }

            // The landscape preview is turned upright for decoding, so the axes cross: x edges
            // scale by camera y over screen x, and y edges by camera x over screen y. Example:
            // left 300, screen x 1080, camera y 720 gives 300 * 720 / 1080 = 200.
            framingRect.left = framingRect.left * cameraResolution.y
                    / screenResolution.x;
            framingRect.right = framingRect.right * cameraResolution.y
                    / screenResolution.x;
            framingRect.top = framingRect.top * cameraResolution.x
                    / screenResolution.y;
            framingRect.bottom = framingRect.bottom * cameraResolution.x
                    / screenResolution.y;
            this.framingRect = framingRect;
        }
        return framingRect;
    }

    public synchronized void setRequestedCameraId(int cameraId) {
        requestedCameraId = cameraId;
    }

    /**
     * previewWidth and previewHeight describe the layout of data, so a frame rotated upright
     * passes the camera height as its width. Returns null when no preview framing rect can be
     * built.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data,
                                                                int previewWidth,
                                                                int previewHeight) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        // The final false leaves the crop unmirrored.
        return new PlanarYUVLuminanceSource(data, previewWidth, previewHeight,
                rect.left, rect.top, rect.width(), rect.height(), false);
    }


    public Point getScreenResolution() {
        return configManager.getScreenResolution();
    }

    public Point getCameraResolution() {
        return configManager.getCameraResolution();
    }

    private void logError(String string) {
        Log.e(tag, string + "");
    }

    // ----------------------------------------------------- Class: PreviewFrameHandler

    private class PreviewFrameHandler implements Camera.PreviewCallback {

        /**
         * Receives each delivered frame as message what 3 with the raw bytes as obj, which
         * DecodeHandler treats as a decode request.
         */
        private Handler handler;

        public PreviewFrameHandler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // 3: decode request for the decode handler
            handler.obtainMessage(3, data).sendToTarget();
        }

    }

}
