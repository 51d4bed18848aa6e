/*
 * Closes the dialog, then shows a follow-up tip chosen by conversation type. Type 102 shows the
 * time-limit rule only when the current user is the host. Type 103 shows an acknowledge dialog
 * with the host tip only when authority is 300. SetSettingCallBack repeats these checks after a
 * successful save.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

import com.garlara.secret.R;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.UserSession;

class HostTipClickListener implements DialogInterface.OnClickListener {
    private final ChatFragment fragment;

    HostTipClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        if (102 == fragment.conversation.getType()) {
            // hostId is null-checked before equals, so a conversation without a host skips the
            // rule instead of throwing.
            if (fragment.conversation.getHostId() != null) {
                String hostId = fragment.conversation.getHostId();
                if (hostId.equals(UserSession.getCurrentUserId())) {
                    {
                        fragment.showTimeLimitRule();
                    }
                }
            }
        }
        // A separate if rather than else-if, but one conversation type can match only one branch.
        if (103 == fragment.conversation.getType()) {
            if (fragment.conversation.getAuthority() == 300) {
                String content = fragment.getResources().getString(
                        R.string.conversation_create_host_tip);
                DialogUtils.showAcknowledgeDialog(fragment.activity,
                        content, null);
            }
        }
    }
}
