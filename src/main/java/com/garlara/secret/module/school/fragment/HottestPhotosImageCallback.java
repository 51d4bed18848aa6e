/*
 * Receives photos picked from the gallery and sends the first one through the open chat screen,
 * but only when that chat is this fragment's conversation. It then reloads the list after a delay.
 */
package com.garlara.secret.module.school.fragment;

import android.graphics.Bitmap;

import com.garlara.secret.IChatActivity;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.PhotoPicker;
import com.garlara.secret.fragment.ChatFragment;

import java.util.List;

class HottestPhotosImageCallback implements PhotoPicker.PickResultListener {
    final HottestPhotosFragment fragment;

    HottestPhotosImageCallback(HottestPhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {

    }

    @Override
    public void onImagePathSelected(String s) {

    }

    @Override
    public void onImagesSelected(List<String> list) {
        if (list != null && !list.isEmpty()) {
            ChatFragment cf = IChatActivity.getCurrentCF();
            Conversation con = cf == null ? null : cf.getConversation();
            // Both cid and id must match the fragment's conversation; otherwise a toast reports
            // failure and nothing is sent.
            if (con != null && con.getCid() == fragment.conversation.getCid()
                    && con.getId() == fragment.conversation.getId()) {
                cf.sendPhotoMessage(list.get(0));
                //稍后重新加载列表
                fragment.getView().postDelayed(new HottestPhotosSendDelayTask(this), 1500);
            } else {
                fragment.logInfo("c?" + (con == null) + ",con.id" + fragment.conversation.getId());
                fragment.showToast("发布失败， 请重试");
            }
        }
    }
}
