/*
 * Forwards each non-null bitmap from SmallImagePicker to RegisterInfoFirstActivity.uploadAvatar; a
 * null bitmap does nothing.
 */
package com.garlara.secret;

import android.graphics.Bitmap;

import com.garlara.secret.executor.SmallImagePicker;

class BitmapLoadCallBack implements SmallImagePicker.OnBitmapPickedListener {
    final RegisterInfoFirstActivity activity;
    BitmapLoadCallBack(RegisterInfoFirstActivity a){activity=a;}
    @Override public void onBitmapPicked(Bitmap bitmap){
        if(bitmap!=null){activity.uploadAvatar(bitmap);}
    }
}
