/*
 * Maps avatar picker actions to the chat fragment's mask state, where hasMask 1 goes with the
 * black icon and 0 with the blue one. The result is then written to the conversation, and only its
 * currentHasMask field is persisted.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.R;
import com.garlara.secret.avatar.AvatarPicker;

class ChatMaskModeListener implements AvatarPicker.OnAvatarActionListener {

    private final ChatFragment fragment;

    ChatMaskModeListener(final ChatFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAction(int action) {
        // Action 0 sets the mask, actions 1 and 2 both clear it, 3 only shows a guide over the
        // bottom bar, and 4 flips the current value, for example 0 becomes 1.
        switch (action) {
            case 0:
                fragment.hasMask = 1;
                fragment.maskIcon.setImageResource(R.drawable.ic_show_userinfo_black);
                break;
            case 1:
                fragment.hasMask = 0;
                fragment.maskIcon.setImageResource(R.drawable.ic_show_userinfo_bule);
                break;
            case 2:
                fragment.hasMask = 0;
                fragment.maskIcon.setImageResource(R.drawable.ic_show_userinfo_bule);
                break;
            case 3:
                fragment.chatRequest.showGuide(fragment.bottomBar, R.drawable.faq_chat);
                break;
            case 4:
                if (fragment.hasMask == 0) {
                    fragment.hasMask = 1;
                    fragment.maskIcon.setImageResource(R.drawable.ic_show_userinfo_black);
                } else {
                    fragment.hasMask = 0;
                    fragment.maskIcon.setImageResource(R.drawable.ic_show_userinfo_bule);
                }
                break;
            default:
                break;
        }
        // Runs after every action, including 3 and unknown codes, so the value is stored again
        // even when it did not change.
        fragment.conversation.setCurrentHasMask(fragment.hasMask);
        fragment.conversationDao.updateFields(fragment.conversation, new String[]{"currentHasMask"});
    }
}
