package com.garlara.secret.module.register;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.UserCardPhoto;

/**
 * Shows the uploaded avatar once the server has taken it, stores its URL for the session and
 * re-checks the submit button. Code 700 (session to renew) sends the same bitmap again.
 */
class AvatarUploadCallBack extends IlunActivity.UCallBack {
    final RegisterStep1Activity activity;
    final Bitmap bitmap;
    final TextView hintView;
    final ImageView placeholderView;

    AvatarUploadCallBack(RegisterStep1Activity activity, boolean showLoading, Bitmap bitmap,
            TextView hintView, ImageView placeholderView) {
        activity.super(showLoading);
        this.activity = activity;
        this.bitmap = bitmap;
        this.hintView = hintView;
        this.placeholderView = placeholderView;
    }

    @Override
    public void onSuccess(Object t) {
        handleSuccess((String) t);
    }

    @Override
    public void handleSuccess(String t) {
        super.handleSuccess(t);
        ApiResponse response = new ApiResponse(t);
        if (response.isCodeOk()) {
            activity.avatarView.setImageBitmap(bitmap);
            activity.avatarView.setTag(bitmap);
            UserCardPhoto photo = response.parseInfo(UserCardPhoto.class);
            String url = photo != null ? photo.getPicture() : null;
            if (!TextUtils.isEmpty(url)) {
                UserSession.currentUser.setImageURL(url);
                PreferenceHelper.putString3(activity.context, "KEY_USER_AVATAR", url);
                activity.hasAvatar = true;
                activity.updateSubmitState();
                activity.hide(hintView);
                activity.hide(placeholderView);
            }
            activity.cameraLayout.setVisibility(View.INVISIBLE);
        } else if (response.getCode() == 700) {
            activity.handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    activity.uploadAvatar(bitmap);
                }
            }, 300);
        }
    }
}
