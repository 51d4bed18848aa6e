/*
 * Stand-in for the Umeng share SDK's UMImage (com.umeng.socialize, not served by a registry): the picture of a
 * share, as a drawable resource or a path/URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public final int resId;
    public final String path;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.path = null;
    }

    public UMImage(Context context, String path) {
        this.resId = 0;
        this.path = path;
    }

    @Override
    public String toString() {
        return path != null ? path : "res:" + resId;
    }
}
