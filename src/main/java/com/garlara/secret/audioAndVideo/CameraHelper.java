/*
 * Opens a camera, preferring a front-facing one, and sets it up for a full-screen portrait
 * preview. configureAndStartPreview stretches the SurfaceView to the screen size. It asks
 * CameraParamHelper for picture and preview sizes guided by the screen ratio, sets focus and
 * parameters, then attaches the holder and starts the preview. The camera from openCamera is meant
 * to be passed in; a null camera makes configuration do nothing.
 */
package com.garlara.secret.audioAndVideo;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.garlara.framework.util.DisplayUtil;

import java.io.IOException;

/**
 * @className：CameraHelper
 */

public class CameraHelper {
    private Context context;
    // 日志TAG
    private String logTag = "ilunav";

    public CameraHelper(Context context) {
        this.context = context;
    }

    /**
     * 打开相机，优先打开前置相机
     *
     * @return 相机实例对象，可能为null
     */
    public Camera openCamera() {
        // One CameraInfo is reused for every index; getCameraInfo overwrites it on each pass.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras(); // get cameras number

        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo); // get camerainfo
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // The first front-facing index wins; Camera.open throws if that camera is in use
                // or cannot be accessed.
                return Camera.open(camIdx);
            }
        }

        // 没有前置相机时打开默认相机
        return Camera.open();
    }

    /**
     * 配置并且开启预览<br/>
     *
     * @param camera           相机实例
     */
    public void configureAndStartPreview(Camera camera, SurfaceHolder surfaceHolder, SurfaceView surfaceView) {
        if (camera == null) {
            return;
        }

        // The view is sized to the whole screen before any parameters are chosen. The screen ratio
        // rote then guides both size choices below.
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        Point point = DisplayUtil.getScreenSize(context);
        lp.width = point.x;
        lp.height = point.y;
        float rote = DisplayUtil.getScreenRatio(context);
        surfaceView.setLayoutParams(lp);


//设置相机参数
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);
        CameraParamHelper.getInstance().applyPictureConfig(parameters);
        CameraParamHelper.getInstance().applyPreviewConfig(parameters);
//设置图片尺寸
        Camera.Size previewSize = CameraParamHelper.getInstance()
                .choosePictureSize(parameters.getSupportedPictureSizes(),
                        rote, 800);
        parameters.setPictureSize(previewSize.width, previewSize.height);
//设置预览尺寸
        previewSize = CameraParamHelper.getInstance().choosePreviewSize(
                parameters.getSupportedPreviewSizes(), rote, 800);
        parameters.setPreviewSize(previewSize.width, previewSize.height);
// 旋转相机
        camera.setDisplayOrientation(90);

        CameraParamHelper.getInstance().applyFinalConfig(parameters);
//设置聚焦模式
        if (parameters.getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

//把配置赋值给相机
        camera.setParameters(parameters);
//设置预览页面
        try {
            // An IOException here is only printed, and startPreview is then skipped, so the
            // preview never starts.
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
// 输出最终设置
        Camera.Parameters params = camera.getParameters();
        Log.i(logTag,"最终设置:PreviewSize--With = "
                + params.getPreviewSize().width + "Height = "
                + params.getPreviewSize().height);
        Log.i(logTag,  "最终设置:PictureSize--With = "
                + params.getPictureSize().width + "Height = "
                + params.getPictureSize().height);
    }
}
