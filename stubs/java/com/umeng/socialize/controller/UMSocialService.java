/*
 * Stand-in for the Umeng share service (com.umeng.socialize, not served by a registry). No share or sign-in platform
 * can be reached here, and the calls report just that, on the main thread:
 * - postShare: the listener (and every registered one) gets onStart, then onComplete with
 *   StatusCode.ST_CODE_ERROR: the share ends unshared;
 * - doOauthVerify: onStart, then onError with a SocializeException: no sign-in;
 * - getPlatformInfo: onStart, then onComplete(ST_CODE_ERROR, null): no profile.
 * The share text and picture are kept and logged with each attempt.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMImage;

import java.util.LinkedHashSet;
import java.util.Set;

public class UMSocialService {

    private static final String TAG = "UMSocialService";

    private final String descriptor;
    private final SocializeConfig config = new SocializeConfig();
    private final Set<SocializeListeners.SnsPostListener> listeners = new LinkedHashSet<SocializeListeners.SnsPostListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String shareContent;
    private UMImage shareMedia;

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareMedia(UMImage media) {
        shareMedia = media;
    }

    /** Adds a listener told of every share. */
    public void registerListener(SocializeListeners.SnsPostListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** Stops telling a listener added by registerListener. */
    public void unregisterListener(SocializeListeners.SnsPostListener listener) {
        listeners.remove(listener);
    }

    public void postShare(Context context, final SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        final Set<SocializeListeners.SnsPostListener> told = new LinkedHashSet<SocializeListeners.SnsPostListener>(listeners);
        if (listener != null) {
            told.add(listener);
        }
        final SocializeEntity entity = new SocializeEntity(descriptor, shareContent);
        Log.w(TAG, "share to " + platform + " not made (no share platform here): text=" + shareContent
                + " picture=" + shareMedia);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocializeListeners.SnsPostListener l : told) {
                    l.onStart();
                }
                for (SocializeListeners.SnsPostListener l : told) {
                    l.onComplete(platform, StatusCode.ST_CODE_ERROR, entity);
                }
            }
        });
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        Log.w(TAG, "sign-in with " + platform + " not possible (no sign-in platform here)");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(platform);
                    listener.onError(new SocializeException(StatusCode.ST_CODE_ERROR,
                            "no sign-in platform for " + platform + " here"), platform);
                }
            }
        });
    }

    public void getPlatformInfo(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
        Log.w(TAG, "profile from " + platform + " not fetched (no platform here)");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                    listener.onComplete(StatusCode.ST_CODE_ERROR, null);
                }
            }
        });
    }
}
