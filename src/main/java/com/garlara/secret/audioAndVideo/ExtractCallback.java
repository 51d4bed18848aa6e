/*
 * When a scene archive has downloaded, runs the scene view's UnzipTask on it. The target is a
 * directory under MediaFileUtils.sceneDir named after the hash of the cache key.
 */
package com.garlara.secret.audioAndVideo;

import com.garlara.secret.api.MediaFileUtils;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class ExtractCallback extends AjaxCallBack {

    final VideoSceneView sceneView;
    final String cacheKey;

    ExtractCallback(VideoSceneView videoSceneView, String imageUrl) {
        this.sceneView = videoSceneView;
        this.cacheKey = imageUrl;
    }

    @Override
    public void onSuccess(Object o) {
        onFileDownloaded((File) o);
    }

    /**
     * 开始读取
     */
    public void onFileDownloaded(File file) {
        super.onSuccess(file);
        // The same key always maps to the same directory; for example, a key hashing to 12345
        // gives sceneDir plus "12345" and a separator.
        String dir = MediaFileUtils.sceneDir + (cacheKey.hashCode()) + File.separator;
        try {
            VideoSceneView.UnzipTask task = sceneView.new UnzipTask(dir);
            task.execute(new File[]{file});
        } catch (Exception e2) {

        }
    }

}
