/*
 * Handles the three options of the avatar source dialog by index. Index 0 takes a photo unless a
 * call is in progress, and index 1 opens a system image picker whose result comes back with
 * AvatarPicker's pick request code. Any other index reuses the existing image as the custom
 * avatar. It reads and writes the owner's package-visible fields directly.
 */
package com.garlara.secret.avatar;

import android.content.DialogInterface;
import android.content.Intent;

import com.garlara.secret.audioAndVideo.NRtcManager;

class AvatarSourceListener implements DialogInterface.OnClickListener 
{

    final AvatarPicker owner;


    AvatarSourceListener(AvatarPicker owner) 
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) 
    {
        if (which == 0) 
        {
            // 如果进行实时音视频通话，不弹出拍照界面
            if (NRtcManager.showBusyIfInCall(owner.activity, "先结束视聊，才能拍照", owner.conversation)) 
            {
                // showBusyIfInCall returning true ends the click here, so no camera is started.
                return;
            }
            owner.takePhoto();
        } 
        else if (which == 1) 
        {
            // 如果从外部导入图片，则用以下默认系统的方法来获取图片
            NRtcManager.setSuppressIncoming(true);
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // 请求码与AvatarPicker中选择图片的请求码一致
            owner.activity.startActivityForResult(intent, 2021);
        } 
        else 
        {
            NRtcManager.setSuppressIncoming(true);
            // No bitmap is set on this path, so getBitmap returns whatever an earlier crop left,
            // which may be null.
            owner.hasCustomAvatar = true;
            owner.highlight(owner.newAvatarImage);
            if (owner.listener != null) 
            {
                owner.listener.onAction(AvatarPicker.TYPE_NEWAVATAR);
            }
            owner.saveAvatarChange();
            owner.hide();
        }
    }
}
