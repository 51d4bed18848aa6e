/*
 * Ties video playback on the detail screen to the life of its TextureView surface. A new surface
 * starts the hotspot's video on it, and a destroyed surface pauses playback.
 */
package com.garlara.secret;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class HotspotDetailSurfaceListener implements TextureView.SurfaceTextureListener {
    final HotspotDetailActivity activity;

    HotspotDetailSurfaceListener(HotspotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture arg0) {

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture arg0, int arg1,
                                            int arg2) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture arg0) {
        activity.pauseVideo();
        // Returning false tells TextureView that the app releases the SurfaceTexture itself rather
        // than TextureView doing so.
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface,
                                          int width, int height) {
        // Playback starts only when a hotspot is loaded and its video URL is not empty.
        if (activity.hotspot != null
                && activity.hotspot.getVideoUrl()
                .length() > 0) {
            String videoUrl = activity.hotspot.getVideoUrl();

            activity.playVideo(new Surface(surface),
                    videoUrl);
        }
    }
}
