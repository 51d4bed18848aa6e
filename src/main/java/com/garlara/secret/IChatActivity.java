/*
 * Base for chat screens that gives static access to the current chat fragment. getCurrentCF
 * prefers the static chatFragment and otherwise asks the ChatActivity found in ActivityStack for
 * its fragment, returning null when neither exists.
 */
package com.garlara.secret;

import android.support.annotation.Nullable;

import com.garlara.framework.base.BaseFragmentActivity;
import com.garlara.framework.util.ActivityStack;
import com.garlara.secret.fragment.ChatFragment;

public abstract class IChatActivity extends BaseFragmentActivity {
    /**
     * Static, so it is shared by every chat screen and outlives any single instance.
     */
    public static ChatFragment chatFragment;

    @Nullable
    public static ChatFragment getCurrentCF() {
       ChatFragment mCurrentChatFragment = null;
        if(chatFragment != null) {
            mCurrentChatFragment =  chatFragment;
        } else {
            IChatActivity currentChatActivity = (IChatActivity) ActivityStack.getByClass(ChatActivity.class);
            mCurrentChatFragment = currentChatActivity == null ? null:currentChatActivity.getChatFragment();
        }
        return mCurrentChatFragment;
    }
    public abstract ChatFragment getChatFragment();

}
