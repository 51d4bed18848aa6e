/*
 * Decides where a tap on a sender row leads. The apply entry opens the chat request screen, and a
 * user with a positive childId whose conversation exists locally opens that chat. Any other user
 * sends the app to the home screen at position 3 and opens the user's profile. It then stores true
 * under KEY_USER_ISUNLOCK_HOME and finishes the current activity.
 */
package com.garlara.secret.adapter;

import android.content.Intent;
import android.view.View;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.ApplyChatRequestActivity;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.HomeActivity;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.ScSendUser;

class SendUserClickListener implements View.OnClickListener {
    final SendUserAdapter adapter;
    final ScSendUser user;

    SendUserClickListener(SendUserAdapter adapter, ScSendUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (user.getType() == SendUserAdapter.TYPE_APPLY) {
            Navigator.openActivity(adapter.activity, ApplyChatRequestActivity.class);
        } else {
            // A childId of 0 or below skips the local lookup and goes straight to the home
            // fallback below.
            if (user.getChildId() > 0) {
                // A null result means no local conversation exists for that childId, which leads
                // to the same fallback as having no childId.
                Conversation conversation = adapter.dataHelper.getConversationByChildId(user.getChildId());
                if (conversation != null) {
                    Intent intent = new Intent();
                    intent.putExtra("conversation", conversation);
                    intent.setClass(adapter.activity, ChatActivity.class);
                    adapter.activity.startActivity(intent);
                } else {
                    // These steps match the branch below for users without a childId; keep both in
                    // step when changing either.
                    Intent homeIntent = new Intent();
                    homeIntent.setClass(adapter.activity, HomeActivity.class);
                    homeIntent.putExtra("position", 3);
                    adapter.activity.startActivity(homeIntent);
                    Navigator.openUserProfileSeek(adapter.activity, user.getUserid());
                    PreferenceHelper.putBoolean3(adapter.activity, "KEY_USER_ISUNLOCK_HOME", true);
                    adapter.activity.finish();
                }
            } else {
                Intent homeIntent = new Intent();
                homeIntent.setClass(adapter.activity, HomeActivity.class);
                homeIntent.putExtra("position", 3);
                adapter.activity.startActivity(homeIntent);
                Navigator.openUserProfileSeek(adapter.activity, user.getUserid());
                PreferenceHelper.putBoolean3(adapter.activity, "KEY_USER_ISUNLOCK_HOME", true);
                adapter.activity.finish();
            }
        }
    }
}
