package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.executor.BaseExcutor;

/**
 * Reply to one of the member actions of a chat's avatar menu (status, operation, level). Success
 * shows the action's own message and refreshes the list; a refusal shows the server's message.
 */
abstract class MemberActionCallback implements BaseExcutor.ResultCallback<String> {

    final ChatAdapter.AudioCallback holder;

    MemberActionCallback(ChatAdapter.AudioCallback holder) {
        this.holder = holder;
    }

    /** The toast shown once the server accepted the action. */
    abstract String successMessage();

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            holder.outer.showToast(successMessage());
            holder.outer.notifyDataSetChanged();
        } else {
            holder.outer.showToast(response.getCodeMsg());
        }
    }
}
