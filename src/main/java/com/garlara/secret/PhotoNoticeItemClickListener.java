/*
 * Opens whatever a tapped photo notice points to. The notice's conversation id is resolved through
 * the notice helper, and the tap does nothing when no conversation is found. Type 0 opens the
 * photo wall viewer on a single secret built from the notice. Types 24 and 25 open the chat screen
 * on tab index 1 or 2, and other types are ignored.
 */
package com.garlara.secret;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.PhotoNotice;
import com.garlara.secret.entity.Secret;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PhotoNoticeItemClickListener implements AdapterView.OnItemClickListener {

    final PhotoNoticeActivity photoNoticeActivity;

    PhotoNoticeItemClickListener(PhotoNoticeActivity activity) {
        this.photoNoticeActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is used directly as the index into notices, with no header offset.
        PhotoNotice notice = photoNoticeActivity.notices.get(position);
        Conversation conversation = this.photoNoticeActivity.noticeHelper.getConversation(notice.getCid(), 0, 0);
        if (null != conversation) {
            switch (notice.getType()) {
                case 0: {
                    // The secret is owned by the current user and uses the notice's avatar as both
                    // the full picture and the thumbnail, with the notice's image id as the topic
                    // id.
                    Secret secret = new Secret();
                    secret.setOwnerId(UserSession.getCurrentUserId());
                    secret.setTopicId(notice.getImageId());
                    secret.setPicture(notice.getAvatar());
                    secret.setThumbUrl(notice.getAvatar());
                    secret.setTopicType(notice.getTopicType());
                    List<Secret> secrets = new ArrayList<Secret>();
                    secrets.add(secret);
                    //跳转到图片展示页面
                    Intent photoIntent = new Intent();
                    // A one-item list with currentPosition 0 makes the viewer start on that
                    // secret.
                    photoIntent.putExtra("currentPosition", 0);
                    photoIntent.putExtra("secrets", (Serializable) secrets);
                    photoIntent.putExtra("cid", notice.getCid());
                    photoIntent.putExtra("conversation", conversation);
                    photoIntent.setClass(photoNoticeActivity.activity, PhotoWallShowActivity.class);
                    photoNoticeActivity.activity.startActivity(photoIntent);
                    break;
                }
                case 24: {
                    Intent chatIntent = new Intent();
                    chatIntent.putExtra("conversation", conversation);
                    // Type 24 maps to currentIndex 1; the type 25 branch below differs only in
                    // passing 2.
                    chatIntent.putExtra("currentIndex", 1);
                    chatIntent.setClass(photoNoticeActivity.activity, ChatActivity.class);
                    photoNoticeActivity.activity.startActivity(chatIntent);
                    break;
                }
                case 25: {
                    Intent chatIntent = new Intent();
                    chatIntent.putExtra("conversation", conversation);
                    chatIntent.putExtra("currentIndex", 2);
                    chatIntent.setClass(photoNoticeActivity.activity, ChatActivity.class);
                    photoNoticeActivity.activity.startActivity(chatIntent);
                    break;
                }
            }
        }
    }
}
