/*
 * A Handler tied to a ToutiaoCommentFragment; the fragment sends it delayed empty messages when a
 * pull refresh starts.
 */
package com.garlara.secret.module.school.fragment;

import android.os.Handler;
import android.os.Message;

class CommentHandler extends Handler {
    final ToutiaoCommentFragment fragment;

    CommentHandler(ToutiaoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

    }
}
