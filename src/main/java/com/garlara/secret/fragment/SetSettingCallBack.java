/*
 * Handles the response to a value submitted from a dialog. On an OK code it saves the value
 * through saveNickname, shows a success toast, closes the dialog and shows a follow-up tip chosen
 * by conversation type. Any other code toasts the server message. A network failure shows a
 * failure toast, and in both error cases the dialog stays open.
 */
package com.garlara.secret.fragment;

import android.content.DialogInterface;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.DialogUtils;
import com.garlara.secret.api.UserSession;

class SetSettingCallBack extends IlunFragment.UCallBack {
    private final ChatFragment fragment;
    private final String value;
    private final DialogInterface dialog;

    /**
     * value is the submitted text to save, and dialog is the one to close after an OK response.
     */
    SetSettingCallBack(ChatFragment fragment, boolean b, String value, DialogInterface dialog) {
        fragment.super(b);
        this.fragment = fragment;
        this.value = value;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object o) {
        String s = (String) o;
        handleSuccess(s);
    }

    @Override
    public void onFailure(Throwable throwable, int i, String str) {
        super.onFailure(throwable, i, str);
        fragment.showToastWithContext(fragment.activity, "设置失败");
    }

    @Override
    public void handleSuccess(String json) {
        super.handleSuccess(json);
        ApiResponse res = new ApiResponse(json);
        if (res.isCodeOk()) {
            fragment.saveNickname(value);
            fragment.showToastWithContext(fragment.activity, "设置成功");
            // Closed only here, so on an error code the user can correct the value and submit
            // again.
            dialog.dismiss();
            // Type 102 shows the time-limit rule only when the current user id equals a non-null
            // hostId. Type 103 with authority 300 shows the host tip. HostTipClickListener makes
            // the same checks.
            if (102 == fragment.conversation.getType()) {
                if (fragment.conversation.getHostId() != null) {
                    String hostId = fragment.conversation.getHostId();
                    if (hostId.equals(UserSession.getCurrentUserId())) {
                        fragment.showTimeLimitRule();
                    }
                }
            }
            if (103 == fragment.conversation.getType()) {
                if (fragment.conversation.getAuthority() == 300) {
                    String content = fragment.getResources().getString(
                            R.string.conversation_create_host_tip);
                    DialogUtils.showAcknowledgeDialog(fragment.activity, content, null);
                }
            }
        } else {
            fragment.showToastWithContext(fragment.activity, res.getCodeMsg());
        }
    }
}
