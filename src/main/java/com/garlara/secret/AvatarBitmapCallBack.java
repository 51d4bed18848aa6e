package com.garlara.secret;

import android.graphics.Bitmap;

import com.garlara.secret.executor.SmallImagePicker;

/**
 * Saves a picked avatar and, when saved, updates the view and the path list.
 */
class AvatarBitmapCallBack implements SmallImagePicker.OnBitmapPickedListener {
    final RegisterInfoZeroActivity activity;
    AvatarBitmapCallBack(RegisterInfoZeroActivity a){activity=a;}
    @Override public void onBitmapPicked(Bitmap bmp){
        if(bmp!=null){
            // A null result means saving failed, and the screen is left unchanged.
            String saved=activity.saveAvatarBitmap(bmp);
            if(saved!=null){
                // 0 is View.VISIBLE and 8 is View.GONE.
                activity.avatarImage.setVisibility(0);
                activity.avatarImage.setImageBitmap(bmp);
                activity.avatarPlaceholder.setVisibility(8);
                activity.confirmIcon.setImageResource(R.drawable.ic_confirm);
                activity.uploadHint.setVisibility(0);
                activity.retakeLayout.setVisibility(0);
                // The map is cleared and only key 0 holds the new file.
                activity.avatarPaths.clear();
                activity.avatarPaths.put(0,saved);
                activity.updateNextStep();
            }
        }
    }
}
