/*
 * Handles the server reply to an avatar upload from RegisterInfoFirstActivity. On success it shows
 * the bitmap, stores the returned picture URL in the user session and in preferences, marks
 * avatars as present and hides the hint and placeholder views. A code of 700 instead schedules
 * RetryAvatarRunnable after 300 ms, which uploads the same bitmap again.
 */
package com.garlara.secret;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.UserCardPhoto;

class AvatarUploadCallBack extends IlunActivity.UCallBack {
    final RegisterInfoFirstActivity activity;
    final Bitmap bitmap;
    final TextView hintView;
    final ImageView placeholderView;
    /**
     * a.super(res) creates this inner UCallBack of IlunActivity bound to the given activity
     * instance.
     */
    AvatarUploadCallBack(RegisterInfoFirstActivity a,boolean res,Bitmap b,TextView h,ImageView p){
        a.super(res);activity=a;bitmap=b;hintView=h;placeholderView=p;
    }
    @Override public void onSuccess(Object t){handleSuccess((String)t);}
    @Override public void handleSuccess(String t){
        super.handleSuccess(t);
        ApiResponse r=new ApiResponse(t);
        if(r.isCodeOk()){
            activity.avatarImage.setImageBitmap(bitmap);
            activity.avatarImage.setTag(bitmap);
            UserCardPhoto photo=r.parseInfo(UserCardPhoto.class);
            String url=photo.getPicture();
            // Session, preference, flag and submit changes happen only when the returned URL is
            // non-empty; on any good reply the camera layout is set to View.INVISIBLE (4).
            if(ImageUtils.isNotEmpty(url)){
                UserSession.currentUser.setImageURL(url);
                PreferenceHelper.putString3(activity.context,"KEY_USER_AVATAR",url);
                activity.hasAvatars=true;
                activity.updateSubmitButton();
                if(hintView.getVisibility()==0){activity.hide(hintView);}
                if(placeholderView.getVisibility()==0){activity.hide(placeholderView);}
            }
            activity.cameraLayout.setVisibility(4);
        } else if(r.getCode()==700){
            activity.handler.postDelayed(new RetryAvatarRunnable(this),300);
        }
    }
    @Override public void onFailure(Throwable t,int c,String s){super.onFailure(t,c,s);}
}
