/*
 * Cycles the avatar image through up to four stored photo paths, one step every 500 ms, by
 * re-posting itself on the activity's handler after each run.
 */
package com.garlara.secret;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class AvatarSlideshowRunnable implements Runnable {
    final RegisterInfoFirstActivity activity;
    AvatarSlideshowRunnable(RegisterInfoFirstActivity a){activity=a;}
    @Override public void run(){
        // Index wraps 0 to 3, so 5 shows path 1; avatarIndex is the step counter.
        Integer idx=activity.avatarIndex%4;
        // A missing key, null path or undecodable file is skipped, but the index still advances,
        // so the 500 ms pace holds.
        if(activity.avatarPaths.containsKey(idx)){
            String p=activity.avatarPaths.get(idx);
            if(p!=null){
                Bitmap b=BitmapFactory.decodeFile(p);
                if(b!=null){activity.avatarImage.setImageBitmap(b);}
            }
        }
        activity.avatarIndex++;
        activity.handler.postDelayed(this,500);
    }
}
