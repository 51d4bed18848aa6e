package com.garlara.chat;

import android.content.DialogInterface;

import com.garlara.secret.ChatActivity;
import com.garlara.secret.audioAndVideo.NRtcManager;

/**
 * Handles the photo source choice: 0 takes a photo, 1 picks one from the album.
 */
class ShootPhotoDialogListener implements DialogInterface.OnClickListener {
    final PhotoPickCallback holder;

    ShootPhotoDialogListener(PhotoPickCallback photoPickCallback) {
        this.holder = photoPickCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set before branching, so it is set even if the photo is blocked by an active call.
        ChatSidePanel.sRequestSent = true;
        switch (which) {
            case 0:
                // Takes the photo only when no video chat is in progress; otherwise a busy notice
                // is shown.
                if (!NRtcManager.showBusyIfInCall(holder.page.hostActivity,
                        "先结束视聊，才能拍照", holder.page.conversation)) {
                    ((ChatActivity) holder.page.hostActivity).getChatFragment().takePhoto();
                }
                break;
            case 1:
                // Stops incoming calls from interrupting while the album is open.
                NRtcManager.setSuppressIncoming(true);
                ((ChatActivity) holder.page.hostActivity).getChatFragment().getImagePicker().showMessage(1);
                break;
        }
    }
}
