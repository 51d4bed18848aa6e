/*
 * Receives a picked bitmap on RegisterInfoZeroActivity and saves it through the activity. When a
 * path is saved, it swaps the camera prompt for a preview with confirm and retake controls.
 */
package com.garlara.secret;

import android.graphics.Bitmap;

import com.garlara.secret.executor.SmallImagePicker;

class AvatarBitmapCallBack implements SmallImagePicker.OnBitmapPickedListener {
    final RegisterInfoZeroActivity activity;
    AvatarBitmapCallBack(RegisterInfoZeroActivity a){activity=a;}
    @Override public void onBitmapPicked(Bitmap bmp){
        if(bmp!=null){
            String saved=activity.saveBitmap(bmp);
            // When saveBitmap returns null, no view and no path changes; 0 and 8 below are
            // View.VISIBLE and View.GONE.
            if(saved!=null){
                activity.photoView.setVisibility(0);
                activity.photoView.setImageBitmap(bmp);
                activity.cameraLayout.setVisibility(8);
                activity.photographyButton.setImageResource(R.drawable.ic_confirm);
                activity.rephotographyButton.setVisibility(0);
                activity.rephotographyLabel.setVisibility(0);
                // Clearing first keeps exactly one avatar path, always under key 0, before
                // updateNextStep re-checks the step.
                activity.avatarPaths.clear();
                activity.avatarPaths.put(0,saved);
                activity.updateNextStep();
            }
        }
    }
}
