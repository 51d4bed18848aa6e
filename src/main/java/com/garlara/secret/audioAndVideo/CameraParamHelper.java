package com.garlara.secret.audioAndVideo;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picks camera picture and preview sizes that match the screen ratio and fills in the other
 * camera parameters used by the call preview.
 */
class CameraParamHelper {

    /** Largest difference between two width/height ratios that still counts as the same. */
    private static final float RATIO_TOLERANCE = 0.03f;

    private static CameraParamHelper instance;

    private final Comparator<Camera.Size> byWidth = new SizeComparator();

    private CameraParamHelper() {
    }

    static synchronized CameraParamHelper getInstance() {
        if (instance == null) {
            instance = new CameraParamHelper();
        }
        return instance;
    }

    void applyPictureConfig(Camera.Parameters parameters) {
        parameters.setJpegQuality(100);
    }

    void applyPreviewConfig(Camera.Parameters parameters) {
        List<Integer> formats = parameters.getSupportedPreviewFormats();
        if (formats != null && formats.contains(ImageFormat.NV21)) {
            parameters.setPreviewFormat(ImageFormat.NV21);
        }
    }

    void applyFinalConfig(Camera.Parameters parameters) {
        List<String> balances = parameters.getSupportedWhiteBalance();
        if (balances != null && balances.contains(Camera.Parameters.WHITE_BALANCE_AUTO)) {
            parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
        }
        List<String> antibanding = parameters.getSupportedAntibanding();
        if (antibanding != null && antibanding.contains(Camera.Parameters.ANTIBANDING_AUTO)) {
            parameters.setAntibanding(Camera.Parameters.ANTIBANDING_AUTO);
        }
    }

    Camera.Size choosePictureSize(List<Camera.Size> sizes, float ratio, int minWidth) {
        return chooseSize(sizes, ratio, minWidth);
    }

    Camera.Size choosePreviewSize(List<Camera.Size> sizes, float ratio, int minWidth) {
        return chooseSize(sizes, ratio, minWidth);
    }

    /**
     * The smallest size at least minWidth wide whose ratio matches the screen; failing that, the
     * largest size the camera offers.
     */
    private Camera.Size chooseSize(List<Camera.Size> sizes, float ratio, int minWidth) {
        List<Camera.Size> sorted = new ArrayList<>(sizes);
        Collections.sort(sorted, byWidth);
        for (Camera.Size size : sorted) {
            if (size.width >= minWidth && sameRatio(size, ratio)) {
                return size;
            }
        }
        return sorted.get(sorted.size() - 1);
    }

    private boolean sameRatio(Camera.Size size, float ratio) {
        int longer = Math.max(size.width, size.height);
        int shorter = Math.min(size.width, size.height);
        return shorter > 0 && Math.abs((float) longer / shorter - ratio) <= RATIO_TOLERANCE;
    }

    private static class SizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            return lhs.width == rhs.width ? lhs.height - rhs.height : lhs.width - rhs.width;
        }
    }
}
