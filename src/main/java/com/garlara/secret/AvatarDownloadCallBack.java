/*
 * Takes the file from a finished afinal HTTP download, reads its bytes, decodes them into a bitmap
 * and hands it to the activity as the new avatar upload.
 */
package com.garlara.secret;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garlara.framework.image.GifLoader;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class AvatarDownloadCallBack extends AjaxCallBack {
    final RegisterInfoFirstActivity activity;
    AvatarDownloadCallBack(RegisterInfoFirstActivity a){activity=a;}
    @Override public void onSuccess(Object t){decodeAvatarFile((File)t);}
    public void decodeAvatarFile(File f){
        super.onSuccess(f);
        byte[] bytes=GifLoader.readFile(f);
        Bitmap bmp=BitmapFactory.decodeByteArray(bytes,0,bytes.length);
        // Bytes that do not decode give null and skip the upload; any exception from uploadAvatar
        // is only printed.
        if(bmp!=null){
            try{activity.uploadAvatar(bmp);}catch(Exception e){e.printStackTrace();}
        }
    }
}
